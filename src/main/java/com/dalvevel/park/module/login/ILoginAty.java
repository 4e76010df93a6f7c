package com.dalvevel.park.module.login;

import com.base.impl.IBasePresenter;

import java.util.HashMap;

public interface ILoginAty {
    int duration = 60;// 倒计时时长 s
    int interval = 1000;// 倒计时间隔 ms

    interface Presenter extends IBasePresenter<LoginAty> {
        /**
         * 获取短信验证码
         *
         * @param mobile
         */
        void getIdentify(String mobile);

        /**
         * 登录
         *
         * @param phone
         * @param code
         */
        void login(String phone, String code);

        /**
         * 微信授权登录
         */
        void wxAuthorize();

        /**
         * 微信授权登录-判断是否绑定手机号
         *
         * @param openId
         * @param params
         */
        void isBindMobile(String openId, HashMap<String, String> params);
    }

    interface View {

        void focusToEdCode();

        /**
         * 开启获取验证码倒计时显示
         */
        void startTimer();

        /**
         * 设置倒计时
         *
         * @param time
         */
        void setTimerDisplay(int time);

        /**
         * 停止获取验证码倒计时显示
         */
        void stopTimer();
    }
}
