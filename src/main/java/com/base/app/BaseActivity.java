/*
 * Runs every request on the io scheduler and delivers it on the main thread, where ReqUtil checks
 * each result and toasts a message on failure before the listener is called. All request overloads
 * lead to the six-argument request, which may schedule the loading dialog, and then to subscribe.
 * The subscriber hides the dialog and notifies the finish listener on both completion and error.
 * The dialog is shown by a delayed Runnable on the main-thread Handler, so an early hideLoading
 * cancels it before it appears.
 */
package com.base.app;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.base.impl.IRequest;
import com.base.model.BaseResult;
import com.base.req.ReqListener;
import com.base.req.ReqUtil;
import com.base.req.ResultListener;
import com.base.utils.ToastUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of every screen: requests (run on io, answered on the main thread), the delayed loading
 * dialog, toasts and repeat-tap filtering.
 */
public class BaseActivity extends FragmentActivity implements IRequest<BaseResult> {
    /**
     * Bound to the main looper, so the posted loading Runnable runs on the UI thread whichever
     * thread schedules it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mLoading;
    /**
     * Starts at least 1000 ms before any elapsedRealtime value, so the first tap is never counted
     * as a repeat.
     */
    private long mLastPressed = -1000;

    /**
     * Does nothing on a screen that is finishing; the dialog is built on first use and reused
     * afterwards.
     */
    private final Runnable mShowLoading = () -> {
        if (isFinishing()) return;
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setMessage("加载中...");
        }
        mLoading.show();
    };

    @Override
    public <T extends BaseResult> Subscription request(int reqType, Observable<T> reqList, ReqListener<T> resultListener) {
        // These overloads pass reqType 0 when it is omitted, and pass no observer or finish
        // listener; the dialog shows only when loadMsg is given, but hideLoading runs at the end
        // in every case.
        return request(reqType, reqList, null, null, resultListener, null);
    }

    @Override
    public <T extends BaseResult> Subscription request(int reqType, Observable<T> reqList, String loadMsg, ReqListener<T> resultListener) {
        return request(reqType, reqList, null, loadMsg, resultListener, null);
    }

    @Override
    public <T extends BaseResult> Subscription request(Observable<T> reqList, ReqListener<T> resultListener) {
        return request(0, reqList, null, null, resultListener, null);
    }

    @Override
    public <T extends BaseResult> Subscription request(Observable<T> reqList, String loadMsg, ReqListener<T> resultListener) {
        return request(0, reqList, null, loadMsg, resultListener, null);
    }

    /**
     * The observer gets the raw callbacks; the loading dialog is hidden at the end.
     */
    public <T extends BaseResult> Subscription request(Observable<T> reqList, Observer<T> observer) {
        return request(0, reqList, observer, null, null, null);
    }

    public <T extends BaseResult> Subscription requestWithoutLoading(Observable<T> reqList, ReqListener<T> resultListener) {
        // Passes hide=false, so ending this request does not dismiss a dialog shown for another
        // request.
        return subscribe(0, reqList, null, resultListener, null, false);
    }

    /**
     * A given observer receives the raw callbacks instead of the checked result. A non-null loadMsg
     * shows the loading dialog. listListener hears the end, success or error.
     */
    @Override
    public <T extends BaseResult> Subscription request(int reqType, Observable<T> reqList, Observer<T> observer, String loadMsg, ReqListener<T> resultListener, ResultListener listListener) {
        // Only whether loadMsg is null matters; its text is never shown, because the dialog keeps
        // its fixed message.
        if (loadMsg != null) showDelayLoading();
        return subscribe(reqType, reqList, observer, resultListener, listListener, true);
    }

    private <T extends BaseResult> Subscription subscribe(int reqType, Observable<T> reqList, Observer<T> observer,
                                                          ReqListener<T> resultListener, ResultListener listListener, boolean hide) {
        // subscribeOn runs the Observable's work on io, and observeOn moves every callback below
        // to the main thread, where toasts, the dialog and views can be touched.
        return reqList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
                if (observer != null) observer.onCompleted();
                end();
            }

            @Override
            public void onError(Throwable e) {
                // A given observer takes over error handling, so the generic network toast is
                // skipped.
                if (observer != null) observer.onError(e);
                else toast("网络连接失败，请稍后重试");
                end();
            }

            @Override
            public void onNext(T result) {
                // Without an observer, resultListener hears only results that ReqUtil accepts; the
                // others have already been toasted there.
                if (observer != null) observer.onNext(result);
                else if (ReqUtil.dealWithResult(BaseActivity.this, result, "请求失败") && resultListener != null)
                    resultListener.onResult(reqType, result);
            }

            // Runs on completion or on error, never after onNext alone.
            private void end() {
                if (hide) hideLoading();
                if (listListener != null) listListener.onFinish();
            }
        });
    }

    /**
     * Shows the loading dialog unless hideLoading comes within 500 ms.
     */
    public void showDelayLoading() {
        // Removing first keeps a single pending show, so repeated calls restart the 500 ms wait
        // instead of stacking.
        mHandler.removeCallbacks(mShowLoading);
        mHandler.postDelayed(mShowLoading, 500);
    }

    public void hideLoading() {
        // Cancels a show that is still waiting, so a request that ends within 500 ms never shows
        // the dialog.
        mHandler.removeCallbacks(mShowLoading);
        if (mLoading != null) mLoading.dismiss();
    }

    public void toast(String msg) {
        ToastUtils.getInstance().toast(msg);
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    /**
     * True for a repeat tap within 500 ms of the previous one.
     */
    public boolean ifPressed() {
        // elapsedRealtime is monotonic, so changes to the wall clock cannot fake or hide a repeat.
        long now = SystemClock.elapsedRealtime();
        boolean repeat = now - mLastPressed < 500;
        // Every call stores the time, repeats included, so taps that keep coming 400 ms apart all
        // count as repeats.
        mLastPressed = now;
        return repeat;
    }

    public void onPageStart(int resId) {
        Log.d("page", "start " + getString(resId));
    }

    public void onPageEnd(int resId) {
        Log.d("page", "end " + getString(resId));
    }

    public void closeAty() {
        finish();
    }

    public void closeAtyWithoutAnim() {
        finish();
        // Passing 0, 0 right after finish suppresses the closing animation.
        overridePendingTransition(0, 0);
    }

    public void replaceFragment(int containerId, Fragment fragment, String tag) {
        // commit is asynchronous; the fragment is attached on a later pass of the main thread.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();
    }

    @Override
    protected void onDestroy() {
        // Runs before super, so a pending show cannot fire on a destroyed screen and an open
        // dialog is dismissed.
        hideLoading();
        super.onDestroy();
    }
}
