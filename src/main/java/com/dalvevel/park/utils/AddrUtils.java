/*
 * Keeps a short list of recently used addresses in preferences. Every read parses the stored JSON
 * and sorts by stamp, newest first. Saving an address replaces any entry with the same name, and
 * updateStamp moves an existing entry to the top on the next read.
 */
package com.dalvevel.park.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalvevel.park.ParkApplication;
import com.dalvevel.park.model.AddressVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent addresses, kept as JSON in the "park" preferences, newest first.
 */
public class AddrUtils {
    private static final String KEY = "recent_address";
    private static final int MAX = 10;

    private static SharedPreferences sp() {
        return ParkApplication.getContext().getSharedPreferences("park", Context.MODE_PRIVATE);
    }

    public static List<AddressVo> getRecentAddress() {
        // With no stored value, the "" default yields an empty list.
        String json = sp().getString(KEY, "");
        List<AddressVo> list = TextUtils.isEmpty(json) ? new ArrayList<>() : JSON.parseArray(json, AddressVo.class);
        list.sort((a, b) -> Long.compare(b.stamp, a.stamp));
        return list;
    }

    public static void saveRecentAddress(AddressVo vo) {
        List<AddressVo> list = getRecentAddress();
        // Entries are matched by name, so a new address with a known name replaces the old entry.
        list.removeIf(a -> TextUtils.equals(a.name, vo.name));
        vo.stamp = System.currentTimeMillis();
        list.add(0, vo);
        // The list is capped at MAX. With 10 stored and a new name added, there are 11 entries and
        // the oldest is dropped.
        save(list.size() > MAX ? list.subList(0, MAX) : list);
    }

    public static void updateStamp(AddressVo vo) {
        List<AddressVo> list = getRecentAddress();
        for (AddressVo a : list) {
            if (TextUtils.equals(a.name, vo.name)) a.stamp = System.currentTimeMillis();
        }
        save(list);
    }

    private static void save(List<AddressVo> list) {
        sp().edit().putString(KEY, JSON.toJSONString(list)).apply();
    }
}
