/*
 * Registers the given alias for this device with the JPush push service through JPushInterface.
 */
package com.dalvevel.park.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushUtils {

    /**
     * 推送别名设为用户id
     */
    public static void setAlias(Context context, String alias) {
        JPushInterface.setAlias(context, alias);
    }
}
