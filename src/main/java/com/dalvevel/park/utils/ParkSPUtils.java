/*
 * Reads and writes app settings in the private "park" SharedPreferences of the application
 * context. It stores two flags that hide the booking notices and the shop-type filter list as
 * fastjson text. Writes use apply, so they reach storage asynchronously.
 */
package com.dalvevel.park.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.dalvevel.park.ParkApplication;
import com.dalvevel.park.model.FilterVo;

import java.util.ArrayList;
import java.util.List;

/**
 * App settings kept in the "park" preferences.
 */
public class ParkSPUtils {

    /**
     * The preferences are looked up on every call rather than cached, so
     * ParkApplication.getContext() must already be set.
     */
    private static SharedPreferences sp() {
        return ParkApplication.getContext().getSharedPreferences("park", Context.MODE_PRIVATE);
    }

    public static boolean getIgnoreOnekey() {
        return sp().getBoolean("ignoreOnekey", false);
    }

    public static void setIgnoreOnekey(boolean ignore) {
        sp().edit().putBoolean("ignoreOnekey", ignore).apply();
    }

    public static boolean getIgnoreBookRemind() {
        return sp().getBoolean("ignoreBookRemind", false);
    }

    public static void setIgnoreBookRemind(boolean ignore) {
        sp().edit().putBoolean("ignoreBookRemind", ignore).apply();
    }

    public static void setShopType(List<FilterVo> list) {
        sp().edit().putString("shopType", JSON.toJSONString(list)).apply();
    }

    /**
     * When nothing is stored yet, this returns a new empty list rather than null.
     */
    public static List<FilterVo> getShopType() {
        String json = sp().getString("shopType", null);
        return json == null ? new ArrayList<>() : JSON.parseArray(json, FilterVo.class);
    }
}
