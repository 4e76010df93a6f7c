/*
 * Holds the WeChat app ID that both the receiver and payment helper register.
 */
package com.dalvevel.park.wxpay;

public class Constants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
