package com.base.app;

import com.base.impl.IRefresh;
import com.base.model.BaseRefreshResult;
import com.base.model.CommResult;

import rx.Observable;

/**
 * Pages a list for an IRefresh.View: pages start at 1, and a refresh goes back to page 1.
 */
public abstract class BaseRefreshPresenter<RESULT extends BaseRefreshResult> implements IRefresh.Presenter {
    public static final int REFRESH = 0, LOAD_MORE = 1;

    protected IRefresh.View<Object> mView;
    private int mPage = 1;

    /** The request for one page. */
    protected abstract Observable<RESULT> getObservable(int page);

    /** The request that deletes one item; lists that delete override it. */
    protected Observable<CommResult> getDeleteObservable(String data) {
        return null;
    }

    @Override
    public void setView(IRefresh.View view) {
        mView = view;
    }

    @Override
    public int getNextPage() {
        return mPage + 1;
    }

    @Override
    public void reqMsgList(int reqType) {
        int page = reqType == REFRESH ? 1 : getNextPage();
        mView.reqList(getObservable(page), (tag, result) -> {
            mPage = page;
            mView.setData(result.getList(), reqType);
            mView.setOthers(result);
        }, () -> mView.dealwithLoading(reqType));
    }

    @Override
    public void reqDeleleMsg(String data) {
        mView.showDeleteLoading();
        mView.reqDelete(getDeleteObservable(data), (tag, result) -> mView.removeItem());
    }
}
