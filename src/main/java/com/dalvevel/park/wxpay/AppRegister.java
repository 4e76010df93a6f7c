/*
 * Registers the app ID with the WeChat SDK each time this receiver gets a broadcast, using a fresh
 * API handle for every call.
 */
package com.dalvevel.park.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp(Constants.APP_ID);
    }
}
