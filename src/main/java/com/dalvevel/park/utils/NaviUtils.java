/*
 * Starts navigation to a park in the device's map app. routeplanToNavi first builds a
 * google.navigation: intent from the coordinates. If nothing handles that intent, it switches to a
 * geo: intent labelled with the park name. ParkUtils.startMap then checks again and shows a toast
 * when no map app exists.
 */
package com.dalvevel.park.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.base.utils.ToastUtils;

/**
 * Navigation through the device's map app.
 */
public class NaviUtils {
    private static NaviUtils instance;
    private Activity mActivity;

    public static NaviUtils getInstance() {
        if (instance == null) instance = new NaviUtils();
        return instance;
    }

    public void initNavi(Activity activity) {
        mActivity = activity;
    }

    public void routeplanToNavi(Context ctx, String name, String addr, LatLng latLng) {
        if (latLng == null) {
            ToastUtils.getInstance().toast("没有停车场的位置");
            return;
        }
        // Latitude comes first and is joined to the longitude by a comma, e.g. 24.95,118.58.
        String ll = latLng.latitude + "," + latLng.longitude;
        Intent nav = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + ll));
        if (nav.resolveActivity(ctx.getPackageManager()) == null) {
            nav = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + ll + "?q=" + ll + "(" + Uri.encode(name) + ")"));
        }
        ParkUtils.startMap(ctx, nav);
    }
}
