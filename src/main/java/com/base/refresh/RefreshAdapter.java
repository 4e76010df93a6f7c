/*
 * Adapter base that adds a load-more footer the first time it is attached to a RecyclerView, and
 * exposes that footer to RefreshView.
 */
package com.base.refresh;

import android.support.v7.widget.RecyclerView;

import com.base.adapter.SimpleAdapter;
import com.base.refresh.interval.ILoadMoreView;
import com.base.refresh.interval.IRefreshAdapter;

public abstract class RefreshAdapter<DATA> extends SimpleAdapter<DATA> implements IRefreshAdapter {

    private ILoadMoreView mLoadMoreInterface;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The null check keeps a reattached adapter from adding a second footer; getLoadMoreView
        // returns null until this first attach.
        if (mLoadMoreInterface == null) {
            mLoadMoreInterface = new SimpleLoadMoreView(recyclerView.getContext());
            super.addFooter(mLoadMoreInterface.getLoadMoreView());
            mLoadMoreInterface.initView();
            addDisplay(mLoadMoreInterface.getTextView());
        }
    }

    @Override
    public ILoadMoreView getLoadMoreView() {
        return mLoadMoreInterface;
    }


}
