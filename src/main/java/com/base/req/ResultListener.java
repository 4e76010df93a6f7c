package com.base.req;

/**
 * Told that a request has ended, whether it succeeded or failed.
 */
public interface ResultListener {
    void onFinish();
}
