package com.dalvevel.park.module.book;

import android.content.Context;
import android.os.Bundle;

import com.dalvevel.park.model.OrderVo;

/**
 * 正在行车: the car is on its way to the park.
 */
public class SendingAty extends BookAty {

    public static void actionStart(Context ctx, OrderVo order) {
        start(ctx, SendingAty.class, order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOrder("正在行车");
    }
}
