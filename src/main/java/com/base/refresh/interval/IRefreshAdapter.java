package com.base.refresh.interval;

/**
 * An adapter that owns a load-more footer.
 */
public interface IRefreshAdapter {
    ILoadMoreView getLoadMoreView();
}
