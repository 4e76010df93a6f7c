package com.base.utils;

/**
 * Checks of the login inputs; each toasts its own hint when the input is wrong.
 */
public class PhoneUtils {

    public static boolean judgePhone(String phone) {
        boolean ok = phone != null && phone.matches("^1\\d{10}$");
        if (!ok) ToastUtils.getInstance().toast("请输入正确的手机号码");
        return ok;
    }

    public static boolean judgeCode(String code) {
        boolean ok = code != null && code.matches("^\\d{4}$");
        if (!ok) ToastUtils.getInstance().toast("请输入4位验证码");
        return ok;
    }
}
