/*
 * Contract between a refreshable list screen and its presenter. The presenter runs list and delete
 * requests through the view's reqList and reqDelete, which return RxJava Subscriptions. The view
 * receives rows through setData, tagged with the request type, and getNextPage supplies the page
 * to fetch.
 */
package com.base.impl;

import com.base.model.BaseRefreshResult;
import com.base.model.BaseResult;
import com.base.model.CommResult;
import com.base.req.ReqListener;
import com.base.req.ResultListener;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public interface IRefresh {

    interface View<DATA> {
        <T extends CommResult> Subscription reqDelete(Observable<T> reqList, ReqListener<T> resultListener);

        <T extends BaseRefreshResult> Subscription reqList(Observable<T> reqList, ReqListener<T> resultListener, ResultListener listListener);

        void setData(List<DATA> result, int reqType);

        void setOthers(BaseResult result);

        void dealwithLoading(int reqType);

        void removeItem();

        void showDeleteLoading();
    }

    interface Presenter {
        int getNextPage();

        void setView(View view);

        void reqDeleleMsg(String data);

        void reqMsgList(int reqType);
    }
}
