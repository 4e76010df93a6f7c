package com.base.refresh.interval;

import android.view.View;

/**
 * The load-more footer of a RefreshAdapter and its wording per loading state.
 */
public interface ILoadMoreView {
    View getLoadMoreView();

    View getTextView();

    void initView();

    void onLoading();

    void loadCompleted();

    void hasNoMoreData();

    void setHasNoMoreData(boolean val);
}
