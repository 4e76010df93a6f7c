/*
 * Top-up screen: it reads an amount, asks the server for a WeChat pay order and hands the returned
 * data to WxPayUtils, then shows a message about the outcome.
 */
package com.dalvevel.park.module.money;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.base.app.BaseActivity;
import com.base.widget.HeaderView;
import com.dalvevel.park.R;
import com.dalvevel.park.network.NetWork;
import com.dalvevel.park.wxpay.WxPayUtils;

/**
 * 充值: the amount is paid through WeChat pay.
 */
public class RechargeAty extends BaseActivity {
    EditText mEdAmount;
    TextView mTvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_recharge);
        ((HeaderView) findViewById(R.id.headerView)).setTitle("充值");
        mEdAmount = (EditText) findViewById(R.id.edAmount);
        mTvResult = (TextView) findViewById(R.id.tvResult);
        findViewById(R.id.tvPay).setOnClickListener(v -> pay());
    }

    private void pay() {
        String amount = mEdAmount.getText().toString().trim();
        // The input is trimmed first, so blank input is rejected with a toast and no request is
        // made.
        if (TextUtils.isEmpty(amount)) {
            toast("请输入充值金额");
            return;
        }
        request(NetWork.getPayApi().wxPay(amount, "127.0.0.1", "1"), "", (tag, result) -> {
            // The text shown depends only on the boolean that pay() returns.
            boolean sent = WxPayUtils.getInstance(this).pay(result.data);
            mTvResult.setText(sent ? "支付请求已发送" : "支付未完成");
        });
    }
}
