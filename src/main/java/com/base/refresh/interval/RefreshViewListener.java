package com.base.refresh.interval;

/**
 * Told when the user pulls to refresh or scrolls to the end of the list.
 */
public interface RefreshViewListener {
    void onRefresh();

    void onLoadMore();
}
