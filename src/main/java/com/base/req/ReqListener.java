package com.base.req;

/**
 * Receives a successful result together with the request's type tag.
 */
public interface ReqListener<T> {
    void onResult(int tag, T result);
}
