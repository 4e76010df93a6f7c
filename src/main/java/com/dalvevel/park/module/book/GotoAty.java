package com.dalvevel.park.module.book;

import android.content.Context;
import android.os.Bundle;

import com.dalvevel.park.R;
import com.dalvevel.park.model.OrderVo;
import com.dalvevel.park.module.park.ParkHereFrg;

/**
 * 正在停车: shows the order's park through ParkHereFrg.
 */
public class GotoAty extends BookAty {

    public static void actionStart(Context ctx, OrderVo order) {
        start(ctx, GotoAty.class, order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment comes from the layout, so its view exists once setContentView returns.
        setContentView(R.layout.aty_goto);
        OrderVo order = getOrder();
        ParkHereFrg frg = (ParkHereFrg) getSupportFragmentManager().findFragmentById(R.id.frgParkHere);
        frg.setDisplay(order.getParkName(), order.getLatLng());
    }
}
