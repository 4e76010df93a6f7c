/*
 * Order screen for a car waiting to be picked up; actionStart puts the OrderVo in the intent and
 * onCreate renders it through showOrder.
 */
package com.dalvevel.park.module.book;

import android.content.Context;
import android.os.Bundle;

import com.dalvevel.park.model.OrderVo;

/**
 * 等待提车: the car waits to be picked up.
 */
public class WaitingAty extends BookAty {

    public static void actionStart(Context ctx, OrderVo order) {
        start(ctx, WaitingAty.class, order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOrder("等待提车");
    }
}
