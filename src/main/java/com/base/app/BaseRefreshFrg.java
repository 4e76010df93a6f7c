/*
 * Connects a RefreshView, an adapter and a presenter into a paged list. The view reports pull-down
 * and end-of-list to this fragment, the fragment forwards them to the presenter, and the presenter
 * calls back setData and dealwithLoading with the request type. The layout from getLayoutId has to
 * contain a RefreshView with id refreshView. Deletion also runs through the presenter, and
 * removeItem drops mSelectItem once the server accepts.
 */
package com.base.app;

import android.support.v7.widget.LinearLayoutManager;

import com.base.impl.IRefresh;
import com.base.model.BaseRefreshResult;
import com.base.model.BaseResult;
import com.base.model.CommResult;
import com.base.refresh.RefreshAdapter;
import com.base.refresh.RefreshView;
import com.base.refresh.interval.RefreshViewListener;
import com.base.req.ReqListener;
import com.base.req.ResultListener;
import com.dalvevel.park.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * A paged list in the layout's RefreshView (id refreshView): page 1 loads when the view is built
 * and on pull-down, the next page when the list is scrolled to its end.
 */
public abstract class BaseRefreshFrg<DATA, RESULT extends BaseRefreshResult<DATA>> extends BaseFragment
        implements IRefresh.View<DATA>, RefreshViewListener {
    /**
     * A page shorter than this is taken as the last one.
     */
    public static final int PAGE_SIZE = 10;

    protected RefreshView mRefreshView;
    protected RefreshAdapter<DATA> mAdapter;
    protected BaseRefreshPresenter<RESULT> mPresenter;
    /** The item being deleted; removeItem takes it out of the list. */
    protected DATA mSelectItem;

    public abstract BaseRefreshPresenter<RESULT> bindPresenter();

    public abstract RefreshAdapter<DATA> bindAdapter();

    @Override
    protected void initView() {
        super.initView();
        mRefreshView = (RefreshView) mView.findViewById(R.id.refreshView);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // bindAdapter and bindPresenter run inside initView, so they can use mView and mContext.
        mAdapter = bindAdapter();
        mRefreshView.setAdapter(mAdapter);
        mRefreshView.setRefreshListener(this);
        mPresenter = bindPresenter();
        // The presenter needs its view before onRefresh below, because it answers through it.
        mPresenter.setView(this);
        // Runs after the adapter is set and before the first request, so headers or display views
        // added here are in place for page 1.
        initUI();
        // Shows the spinner for the first load, which no pull-down triggered; dealwithLoading
        // turns it off.
        mRefreshView.setRefreshing(true);
        onRefresh();
    }

    protected void initUI() {
    }

    @Override
    public void onRefresh() {
        mPresenter.reqMsgList(BaseRefreshPresenter.REFRESH);
    }

    @Override
    public void onLoadMore() {
        mPresenter.reqMsgList(BaseRefreshPresenter.LOAD_MORE);
    }

    @Override
    public <T extends BaseRefreshResult> Subscription reqList(Observable<T> reqList, ReqListener<T> resultListener, ResultListener listListener) {
        // No loadMsg means no dialog: the RefreshView shows the progress, and listListener ends it
        // on success or error.
        return request(0, reqList, null, null, resultListener, listListener);
    }

    @Override
    public <T extends CommResult> Subscription reqDelete(Observable<T> reqList, ReqListener<T> resultListener) {
        return request(reqList, resultListener);
    }

    @Override
    public void setData(List<DATA> result, int reqType) {
        // A null list counts as an empty page: on refresh it clears the list, and it marks that
        // there is no more data.
        if (result == null) result = new ArrayList<>();
        if (reqType == BaseRefreshPresenter.REFRESH) {
            mAdapter.setData(result);
        } else {
            mAdapter.addData(result);
        }
        // Example: with PAGE_SIZE 10, a page of 7 items turns load-more off, while a full page of
        // 10 keeps it on, so a last page of exactly 10 costs one more request that comes back
        // empty.
        mRefreshView.hasNoMoreData(result.size() < PAGE_SIZE);
    }

    @Override
    public void setOthers(BaseResult result) {
    }

    /** Ends the refreshing or loading-more state of a finished request. */
    @Override
    public void dealwithLoading(int reqType) {
        if (reqType == BaseRefreshPresenter.REFRESH) {
            mRefreshView.setRefreshing(false);
        } else {
            mRefreshView.setLoadingMore(false);
        }
    }

    @Override
    public void removeItem() {
        // mSelectItem has to be set before the delete request; if it is null or no longer in the
        // list, nothing changes.
        mAdapter.removeItem(mSelectItem);
    }

    @Override
    public void showDeleteLoading() {
        // The delete request passes no loadMsg but still hides the dialog when it ends, and that
        // closes this one.
        showDelayLoading();
    }
}
