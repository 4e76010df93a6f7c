// Stand-in for the JPush push service (not served): keeps the alias it is given, in memory.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    public static void setAlias(Context context, String a) {
        alias = a;
    }

    public static String getAlias(Context context) {
        return alias;
    }
}
