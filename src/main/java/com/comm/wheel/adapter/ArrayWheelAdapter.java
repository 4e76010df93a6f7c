/*
 * Wraps a fixed array of labels that WheelView reads by count and index; the context is not kept.
 */
package com.comm.wheel.adapter;

import android.content.Context;

/**
 * The texts a WheelView offers.
 */
public class ArrayWheelAdapter {
    private String[] mItems;

    public ArrayWheelAdapter(Context context, String[] items) {
        mItems = items;
    }

    public int getItemsCount() {
        return mItems.length;
    }

    public String getItemText(int index) {
        return mItems[index];
    }
}
