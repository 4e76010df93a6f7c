// Stand-in for the old WeChat SDK's WXAPIFactory (WeChat SDK, not served). isWXAppInstalled asks the
// package manager; sendReq answers unpaid (false) unless a test's own setPayAnswer(true) says otherwise.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static boolean payAnswer;
    private static BaseReq lastReq;

    /** Test control: what sendReq answers. */
    public static void setPayAnswer(boolean answer) {
        payAnswer = answer;
    }

    public static BaseReq getLastReq() {
        return lastReq;
    }

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            String registered = appId;

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastReq = req;
                return payAnswer;
            }
        };
    }
}
