/*
 * Sends WeChat payment requests built from a WxpayInfo. getInstance must run first because it sets
 * the static API handle and request that pay later uses. pay copies the order fields onto that
 * shared request in genPayReqNew and then hands it to the SDK through sendPayReq.
 */
package com.dalvevel.park.wxpay;

import android.content.Context;

import com.socks.library.KLog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalvevel.park.model.WxpayInfo;

public class WxPayUtils {

    private static IWXAPI msgApi;
    private static Context mContext;
    private static WxPayUtils instance;

    /**
     * Shared across calls, and each successful pay overwrites every field that genPayReqNew sets.
     */
    static PayReq req;
    private WxpayInfo info;

    /**
     * Each call replaces the shared context, API handle and request, even once the instance
     * exists. Only the application context is kept, so no screen stays reachable.
     */
    public static WxPayUtils getInstance(Context context) {
        mContext = context.getApplicationContext();
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        req = new PayReq();

        msgApi.registerApp(Constants.APP_ID);

        if (instance == null) {
            synchronized (WxPayUtils.class) {
                if (instance == null) {
                    instance = new WxPayUtils();
                }
            }
        }
        return instance;
    }

    private boolean sendPayReq() {
        // Registers the app ID again right before sending, and returns sendReq's result unchanged.
        msgApi.registerApp(Constants.APP_ID);
        return msgApi.sendReq(req);
    }

    /**
     * True when the request reached WeChat.
     */
    public boolean pay(WxpayInfo info) {
        // A null order only logs an error and sends nothing, so the request keeps its earlier
        // fields.
        if (info == null) {
            KLog.e("log-->", "WxPayUtils--\u4f20\u5165\u7684WxpayInfo\u4e3a\u7a7a");
            return false;
        }
        this.info = info;
        genPayReqNew();
        return sendPayReq();
    }

    /**
     * Copies seven order fields one to one onto the shared request, without checking or computing
     * any of them.
     */
    private void genPayReqNew() {
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.packageValue = info.getPkg();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.sign = info.getSign();
    }
}
