/*
 * One shared instance; toast shows directly on the main thread and otherwise posts itself there.
 */
package com.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalvevel.park.ParkApplication;

/**
 * Shows short toasts on the app context, from any thread.
 */
public class ToastUtils {
    private static final ToastUtils sInstance = new ToastUtils();

    public static ToastUtils getInstance() {
        return sInstance;
    }

    public void toast(String msg) {
        // Other threads post the same call to the main looper, where it then takes this first
        // branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ParkApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> toast(msg));
        }
    }
}
