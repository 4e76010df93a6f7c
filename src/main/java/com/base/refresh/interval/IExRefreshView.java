/*
 * The calls a paged screen makes on its list: set the listener, end progress states, and report
 * exhausted data.
 */
package com.base.refresh.interval;

/**
 * A list with pull-down refresh and load-more.
 */
public interface IExRefreshView {
    void setRefreshListener(RefreshViewListener listener);

    void onLoadMore();

    void setRefreshing(boolean refreshing);

    void setLoadingMore(boolean loadingMore);

    void hasNoMoreData(boolean val);

    void setStartLoadingPosition(int itemsBelow);
}
