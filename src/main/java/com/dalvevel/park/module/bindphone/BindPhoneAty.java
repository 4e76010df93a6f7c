/*
 * Binds a phone number to the account named by openId, which arrives as the extra built by
 * getBundle. Get-code sends a signed code request and then runs a countdown on the button; bind
 * sends phone and code to bindMobile, saves the phone on the cached user if there is one, and
 * finishes.
 */
package com.dalvevel.park.module.bindphone;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.app.BaseActivity;
import com.base.utils.PhoneUtils;
import com.base.widget.HeaderView;
import com.dalvevel.park.R;
import com.dalvevel.park.module.login.ILoginAty;
import com.dalvevel.park.network.NetWork;
import com.dalvevel.park.utils.SignUtils;

/**
 * 微信登录后绑定手机号
 */
public class BindPhoneAty extends BaseActivity implements View.OnClickListener {
    EditText mEdPhone, mEdCode;
    TextView mTvGetCode;
    String openId;
    int time;

    public static Bundle getBundle(String openId) {
        Bundle bundle = new Bundle();
        bundle.putString("openId", openId);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_bind_phone);
        openId = getIntent().getStringExtra("openId");
        ((HeaderView) findViewById(R.id.headerView)).setTitle(getString(R.string.server_bind_phone));
        mEdPhone = (EditText) findViewById(R.id.edPhone);
        mEdCode = (EditText) findViewById(R.id.edCode);
        mTvGetCode = (TextView) findViewById(R.id.tvGetCode);
        mTvGetCode.setOnClickListener(this);
        findViewById(R.id.tvBind).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ifPressed()) return;
        String phone = mEdPhone.getEditableText().toString().trim();
        // Both buttons need a valid phone, so an invalid one stops either action here.
        if (!PhoneUtils.judgePhone(phone)) return;
        if (v == mTvGetCode) {
            // Selected means a countdown is running, so repeated taps do nothing until it ends.
            if (mTvGetCode.isSelected()) return;
            // The current time in milliseconds serves as the nonce and is signed together with the
            // phone.
            String noncestr = "" + System.currentTimeMillis();
            request(NetWork.getLoginApi().getIdentify(phone, noncestr, SignUtils.getSign(phone, noncestr)), (tag, result) -> {
                toast(result.getMessage());
                mTvGetCode.setSelected(true);
                // One more than duration because mRunTimer decrements before showing: if duration
                // were 60, the first text would read 60秒.
                time = ILoginAty.duration + 1;
                mRunTimer.run();
                mEdCode.requestFocus();
            });
            return;
        }
        String code = mEdCode.getEditableText().toString().trim();
        if (!PhoneUtils.judgeCode(code)) return;
        showDelayLoading();
        request(NetWork.getLoginApi().bindMobile(openId, phone, code), (tag, result) -> {
            // With no cached user the save is skipped, yet the bind still reports success.
            if (NetWork.userVo != null) {
                NetWork.userVo.phone = phone;
                NetWork.saveUserVo();
            }
            toast("绑定成功");
            finish();
        });
    }

    Runnable mRunTimer = new Runnable() {
        @Override
        public void run() {
            // At zero the button is unselected and shows the resend text, and the loop ends
            // without posting again.
            if (--time <= 0) {
                mTvGetCode.setSelected(false);
                mTvGetCode.setText(R.string.app_resend);
                return;
            }
            mTvGetCode.setText(time + "秒");
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the countdown so it cannot update views after the screen is gone.
        mHandler.removeCallbacks(mRunTimer);
        super.onDestroy();
    }
}
