/*
 * Gives fragments the request, toast, loading and tap-filter helpers of BaseActivity by passing
 * them on to the hosting activity. onCreateView inflates the layout, stores the host as mContext
 * and then calls initView, so subclasses can find their views in mView and start requests there.
 * mContext is cleared in onDetach, so the delegating helpers work only between onCreateView and
 * detach.
 */
package com.base.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.model.BaseResult;
import com.base.req.ReqListener;
import com.base.req.ResultListener;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Inflates getLayoutId into mView, then calls initView. The helpers hand on to the hosting
 * BaseActivity, which is mContext while the fragment is attached.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected View mView;
    protected BaseActivity mContext;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        // The cast requires the host to be a BaseActivity; any other activity throws
        // ClassCastException here.
        mContext = (BaseActivity) getActivity();
        // Runs after mView and mContext are set, so initView can use both; the view is not yet
        // attached to the container.
        initView();
        return mView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this point every helper that goes through mContext throws NullPointerException, so
        // callbacks that arrive later must not call them.
        mContext = null;
    }

    /**
     * Empty by default, so subclasses can register the fragment as a click listener and override
     * this only when they need it.
     */
    @Override
    public void onClick(View v) {
    }

    public void toast(String msg) {
        mContext.toast(msg);
    }

    public void toast(int resId) {
        mContext.toast(resId);
    }

    public boolean ifPressed() {
        return mContext.ifPressed();
    }

    public void showDelayLoading() {
        mContext.showDelayLoading();
    }

    public void hideLoading() {
        mContext.hideLoading();
    }

    public <T extends BaseResult> Subscription request(Observable<T> reqList, ReqListener<T> resultListener) {
        // The activity runs these requests, so their dialog and toasts belong to it and go on
        // whatever happens to the fragment's view.
        return mContext.request(reqList, resultListener);
    }

    public <T extends BaseResult> Subscription request(Observable<T> reqList, String loadMsg, ReqListener<T> resultListener) {
        return mContext.request(reqList, loadMsg, resultListener);
    }

    public <T extends BaseResult> Subscription request(int reqType, Observable<T> reqList, ReqListener<T> resultListener) {
        return mContext.request(reqType, reqList, resultListener);
    }

    public <T extends BaseResult> Subscription request(int reqType, Observable<T> reqList, String loadMsg, ReqListener<T> resultListener) {
        return mContext.request(reqType, reqList, loadMsg, resultListener);
    }

    public <T extends BaseResult> Subscription request(int reqType, Observable<T> reqList, Observer<T> observer, String loadMsg, ReqListener<T> resultListener, ResultListener listListener) {
        return mContext.request(reqType, reqList, observer, loadMsg, resultListener, listListener);
    }

    public void onPageStart(int resId) {
        mContext.onPageStart(resId);
    }

    public void onPageEnd(int resId) {
        mContext.onPageEnd(resId);
    }

    public void onEvent(int resId) {
        // Unlike the other helpers, this one uses the fragment's own getString, which needs the
        // fragment to be attached.
        Log.d("event", getString(resId));
    }
}
