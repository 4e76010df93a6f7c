// Stand-in for the KLog logging library (not served): hands on to android.util.Log.
package com.socks.library;

import android.util.Log;

public class KLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void json(String tag, String json) {
        Log.d(tag, json);
    }
}
