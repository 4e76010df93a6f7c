package com.dalvevel.park.module.login;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.base.model.CommResult;
import com.base.req.ReqUtil;
import com.base.utils.ToastUtils;
import com.comm.view.Navigate;
import com.socks.library.KLog;
import com.dalvevel.park.jpush.JPushUtils;
import com.dalvevel.park.model.UserVo;
import com.dalvevel.park.model.UserVoResult;
import com.dalvevel.park.module.bindcar.BindCarAty;
import com.dalvevel.park.module.bindphone.BindPhoneAty;
import com.dalvevel.park.network.NetWork;
import com.dalvevel.park.utils.SignUtils;

import java.util.HashMap;

import rx.Observable;
import rx.Observer;

/**
 * Drives the login screen's three flows: requesting an SMS code signed with a
 * millisecond-timestamp nonce, logging in with phone and code, and Wechat authorization through
 * ShareSDK followed by a server call that checks whether the account has a phone bound. Each
 * observable is handed to the request method of the LoginAty passed to setView, which receives the
 * results. isAuthoring and isSuccess are set by wxAuthorize and the listener callbacks and read by
 * onResume, and setView must precede any other call.
 */
public class LoginAtyPresenter implements ILoginAty.Presenter{
    LoginAty mView;
    /**
     * Set while a code request is in flight so a second tap only shows a notice instead of sending
     * another request.
     */
    boolean isGetingCode;

    Platform wechat;
    public boolean isAuthoring;
    public boolean isSuccess;

    /**
     * 授权监听
     */
    private PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            // Any callback ends the authorization; only success sets isSuccess, which stops
            // onResume from treating it as abandoned.
            isAuthoring = false;
            isSuccess = true;
            // Only the user-info action, triggered by showUser in wxAuthorize, leads on to the
            // binding check; other actions only update the flags.
            if (action == Platform.ACTION_USER_INFOR) {
                if (res != null && !res.isEmpty()) {
                    HashMap<String, String> params = new HashMap<>();
                    String openId = res.get("openid").toString();
                    String sex = res.get("sex").toString();
                    String faceImage = res.get("headimgurl").toString();
                    String nickName = res.get("nickname").toString();
                    String wxCountry = res.get("country").toString();
                    String wxProvince = res.get("province").toString();
                    String wxCity = res.get("city").toString();
                    params.put("openId", openId);
                    // The Wechat sex value "2" is sent as 女; any other value is sent as 男.
                    params.put("sex", sex.equals("2") ? "女" : "男");
                    params.put("faceImage", faceImage);
                    params.put("nickName", nickName);
                    params.put("wxCountry", wxCountry);
                    params.put("wxProvince", wxProvince);
                    params.put("wxCity", wxCity);
                    params.put("os", "1");
                    isBindMobile(openId, params);
                } else {
                    ToastUtils.getInstance().toast("获取用户信息失败");
                    if (mView != null)
                        mView.hideLoading();
                }
            }
        }

        @Override
        public void onError(Platform platform, int errorCode, Throwable throwable) {
            isAuthoring = false;
            isSuccess = false;
            ToastUtils.getInstance().toast("操作失败");
            if (mView != null)
                mView.hideLoading();
            // Dropping the stored authorization means the next attempt starts from a fresh grant.
            if (wechat != null)
                wechat.removeAccount(true);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            isAuthoring = false;
            isSuccess = false;
            if (mView != null)
                mView.hideLoading();
            if (wechat != null)
                wechat.removeAccount(true);
        }
    };

    @Override
    public void setView(LoginAty view) {
        mView = view;
    }

    public boolean onResume() {
        boolean reset = false;
        // Example: wxAuthorize sets isAuthoring true and isSuccess false; if the screen resumes
        // before any callback, this returns true once and clears isAuthoring, so the next resume
        // returns false.
        if (isAuthoring && !isSuccess) {
            isAuthoring = false;
            reset = true;
        }
        return reset;
    }


    @Override
    public void getIdentify(String phone) {
        String noncestr = "" + System.currentTimeMillis();
        String sign = SignUtils.getSign(phone, noncestr);
        KLog.d("log-->", "phone=" + phone + "|noncestr=" + noncestr + "|sign=" + sign);
        if (isGetingCode) {
            ToastUtils.getInstance().toast("正在获取验证码");
            return;
        }
        isGetingCode = true;
        Observable<CommResult> obs = NetWork.getLoginApi().getIdentify(phone, noncestr, sign);
        mView.request(obs, new Observer<CommResult>() {
            // Once any result has arrived, a later error skips the failure toast so the user does
            // not see both the server message and a generic failure.
            boolean showErrorNotice = true;

            @Override
            public void onCompleted() {
                isGetingCode = false;
            }

            @Override
            public void onError(Throwable e) {
                isGetingCode = false;
                if (showErrorNotice) {
                    if (mView != null) mView.toast("获取验证码失败");
                }
            }

            @Override
            public void onNext(CommResult result) {
                showErrorNotice = false;
                ToastUtils.getInstance().toast(result.getMessage());
                if (mView == null) return;
                // The countdown starts and focus moves to the code field only when dealWithResult
                // accepts the result.
                if (ReqUtil.dealWithResult(mView, result, "获取验证码失败")) {
                    mView.startTimer();
                    mView.focusToEdCode();
                }
            }
        });
    }

    @Override
    public void login(String phone, String code) {
        KLog.d("log-->", "phone=" + phone);
        Observable<UserVoResult> obs = NetWork.getLoginApi().login(phone, code, "1");
        mView.showDelayLoading();
        mView.request(obs, (tag, result) -> {
            ToastUtils.getInstance().toast("登录成功");
            UserVo vo = result.data;
            NetWork.setUserVo(vo, true);
            // A user without a car is sent to the car-binding screen; the login screen finishes
            // either way.
            if (!NetWork.hasCar()) {
                Navigate.skipTo(mView, BindCarAty.class, BindCarAty.getBundle(true));
            }
            if (mView != null) {
                JPushUtils.setAlias(mView, vo.userId);
                mView.finish();
            }
        });
    }
    
    @Override
    public void wxAuthorize() {
        // Set before launching so onResume can detect a return without any callback.
        isAuthoring = true;
        isSuccess = false;
        mView.showDelayLoading();
        wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isAuthValid()) {
            // Clearing a still-valid authorization forces a fresh grant, so paListener receives
            // new user info each time.
            wechat.removeAccount(true); // 先清除授权再进行操作
        }
        wechat.setPlatformActionListener(paListener);
        wechat.SSOSetting(true);
        wechat.showUser(null);
    }

    @Override
    public void isBindMobile(String openId, HashMap<String, String> params) {
        Observable<UserVoResult> obs = NetWork.getLoginApi().isBindMobile(params);
        if (mView == null) return;
        mView.request(obs, (tag, result) -> {
            UserVo vo = result.data;
            NetWork.setUserVo(vo, true);
            // An empty phone on the returned user means the account still needs a phone bound, so
            // the openId is passed to the binding screen before this one finishes.
            boolean hasMobile = !TextUtils.isEmpty(vo.getPhone());
            String toast = hasMobile ? "登录成功" : "请绑定手机号";
            ToastUtils.getInstance().toast(toast);
            if (mView != null) {
                JPushUtils.setAlias(mView, vo.userId);
                if (!hasMobile) {
                    Navigate.skipTo(mView, BindPhoneAty.class, BindPhoneAty.getBundle(openId));
                }
                mView.finish();
            }
        });
    }
}
