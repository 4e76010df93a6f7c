/*
 * Login screen that collects an 11-character phone number and a 4-character code, or starts Wechat
 * authorization, and hands each action to LoginAtyPresenter. Two text watchers keep the get-code
 * and login buttons enabled only while the lengths match, and a Handler-driven countdown on the
 * get-code button, started and stopped by the presenter, blocks repeated code requests while it
 * runs. onResume asks the presenter whether an authorization was abandoned so the loading
 * indicator can be dismissed.
 */
package com.dalvevel.park.module.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseActivity;
import com.base.utils.KeyboardUtils;
import com.base.utils.PhoneUtils;
import com.comm.view.WebAty;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalvevel.park.R;

public class LoginAty extends BaseActivity implements ILoginAty.View, TextWatcher {
    @BindView(R.id.edPhone)
    EditText mEdPhone;
    @BindView(R.id.tvGetCode)
    TextView mTvGetCode;
    @BindView(R.id.edCode)
    EditText mEdCode;
    @BindView(R.id.tvWechat)
    TextView mTvWechat;
    @BindView(R.id.tvLogin)
    TextView mTvLogin;

    LoginAtyPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_login);
        mPresenter = new LoginAtyPresenter();
        mPresenter.setView(this);
        ButterKnife.bind(this);

        IWXAPI wxAPI = WXAPIFactory.createWXAPI(this, null);
        // INVISIBLE rather than GONE keeps the Wechat entry's space in the layout when the app is
        // missing.
        int visible = wxAPI.isWXAppInstalled() ? View.VISIBLE : View.INVISIBLE;
        mTvWechat.setVisibility(visible);

        mTvLogin.setEnabled(false);

        mEdPhone.addTextChangedListener(this);
        mTvGetCode.setEnabled(false);

        mEdCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Login needs both fields complete, so this watcher checks the phone length too;
                // the phone watcher mirrors it with the code length, making typing order
                // irrelevant.
                if (editable.length() != 4) {
                    mTvLogin.setEnabled(false);
                    return;
                }
                mTvLogin.setEnabled(mEdPhone.getEditableText().length() == 11);
            }
        });
    }

    @Override
    protected void onResume() {
        onPageStart(R.string.Login);
        super.onResume();
        // True when authorization was started but no completion callback arrived, e.g. the user
        // came back from Wechat without finishing; the loading indicator shown by wxAuthorize
        // would otherwise stay.
        if (mPresenter.onResume()) {
            hideLoading();
        }
    }

    @Override
    protected void onPause() {
        onPageEnd(R.string.Login);
        super.onPause();
    }

    @OnClick({R.id.tvGetCode, R.id.tvLogin, R.id.tvWechat, R.id.layTerm})
    public void onClick(View view) {
        if (ifPressed())
            return;
        switch (view.getId()) {
            case R.id.tvGetCode:
                clickGetCode();
                break;
            case R.id.tvLogin:
                clickLogin();
                break;
            case R.id.tvWechat:
                KeyboardUtils.HideKeyboard(view);
                mPresenter.wxAuthorize();
                break;
            case R.id.layTerm:
                String url = "http://203.0.113.10:8080/userAgreement.html";
                WebAty.actionStart(this, url, "用户协议");
                break;
        }
    }

    /**
     * 获取验证码点击事件
     */
    private void clickGetCode() {
        // The selected state marks a running countdown, so taps during it are ignored.
        if (mTvGetCode.isSelected()) return;
        String phone = mEdPhone.getEditableText().toString().trim();
        if (PhoneUtils.judgePhone(phone)) {
            mPresenter.getIdentify(phone);
        }
    }

    /**
     * 登录点击事件
     */
    private void clickLogin() {
        String phone = mEdPhone.getEditableText().toString().trim();
        if (!PhoneUtils.judgePhone(phone)) return;
        String code = mEdCode.getEditableText().toString().trim();
        if (!PhoneUtils.judgeCode(code)) return;
        mPresenter.login(phone, code);
    }

    /**
     * Seconds left on the countdown, set by startTimer and decremented by the runnable.
     */
    int time;
    Runnable mRunTimer = new Runnable() {
        @Override
        public void run() {
            // Starting from 60, the displayed values run from 60 down to 1 in one-second steps;
            // the 60th run brings time to 0 and calls stopTimer instead of reposting.
            time--;
            if (time <= 0) {
                stopTimer();
                return;
            }
            setTimerDisplay(time);
            mHandler.postDelayed(mRunTimer, ILoginAty.interval);
        }
    };

    @Override
    public void startTimer() {
        // Removing any pending run first stops a restarted countdown from ticking twice per
        // second.
        mHandler.removeCallbacks(mRunTimer);
        mTvGetCode.setSelected(true);
        time = ILoginAty.duration;
        setTimerDisplay(time);
        mHandler.postDelayed(mRunTimer, ILoginAty.interval);
    }

    @Override
    public void stopTimer() {
        mHandler.removeCallbacks(mRunTimer);
        mTvGetCode.setSelected(false);
        mTvGetCode.setText(R.string.app_resend);
    }

    @Override
    public void setTimerDisplay(int time) {
        mTvGetCode.setText(time + "秒");
    }

    @Override
    protected void onDestroy() {
        // Prevents the runnable from posting again and touching views after the activity is gone.
        mHandler.removeCallbacks(mRunTimer);
        super.onDestroy();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Leaving 11 characters disables both buttons, even if the code field is already complete.
        if (editable.length() == 11) {
            mTvGetCode.setEnabled(true);
            mTvLogin.setEnabled(mEdCode.getEditableText().length() == 4);
        } else {
            mTvGetCode.setEnabled(false);
            mTvLogin.setEnabled(false);
        }
    }


    @Override
    public void focusToEdCode() {
        mEdCode.requestFocus();
        // Puts the cursor after any text already typed in the code field.
        mEdCode.setSelection(mEdCode.getEditableText().length());
    }
}
