package com.base.req;

import android.content.Context;
import android.text.TextUtils;

import com.base.model.BaseResult;
import com.base.utils.ToastUtils;

public class ReqUtil {

    /**
     * True when the server answered errCode 0; otherwise toasts the server's message, or failMsg
     * when it sent none.
     */
    public static boolean dealWithResult(Context ctx, BaseResult result, String failMsg) {
        if (result != null && result.getErrCode() == 0) {
            return true;
        }
        String msg = result == null ? null : result.getMessage();
        ToastUtils.getInstance().toast(TextUtils.isEmpty(msg) ? failMsg : msg);
        return false;
    }
}
