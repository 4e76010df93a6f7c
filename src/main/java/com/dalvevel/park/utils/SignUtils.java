/*
 * Signs a phone number and nonce by building "phone=…&noncestr=…&key=…" and MD5-hashing it.
 */
package com.dalvevel.park.utils;

import com.base.utils.MD5Utils;

public class SignUtils {

    public static String getSign(String mobile, String nonce) {
        String s = "phone=" + mobile;
        s = s + "&noncestr=" + nonce;
        s = s + "&key=YOUR_SIGN_KEY";
        s = MD5Utils.MD5Encode(s);
        return s;
    }

}
