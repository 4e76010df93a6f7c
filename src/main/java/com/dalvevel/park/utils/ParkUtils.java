/*
 * Opens locations in whichever map app handles the intent, and shows a toast instead when none
 * does.
 */
package com.dalvevel.park.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.base.utils.ToastUtils;

public class ParkUtils {

    /**
     * Shows the place in the device's map app.
     */
    public static void skipToWhere(Context ctx, String name, String addr) {
        // A geo URI at 0,0 with a q query asks the map app to search for the encoded name.
        startMap(ctx, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(name))));
    }

    /**
     * Package-private; NaviUtils also goes through it. resolveActivity returns null when no
     * installed app handles the intent, and starting such an intent would throw
     * ActivityNotFoundException.
     */
    static void startMap(Context ctx, Intent intent) {
        if (intent.resolveActivity(ctx.getPackageManager()) == null) {
            ToastUtils.getInstance().toast("未找到地图应用");
        } else {
            ctx.startActivity(intent);
        }
    }
}
