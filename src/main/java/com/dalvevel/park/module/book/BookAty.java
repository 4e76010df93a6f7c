package com.dalvevel.park.module.book;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.base.app.BaseActivity;
import com.base.widget.HeaderView;
import com.dalvevel.park.R;
import com.dalvevel.park.model.OrderVo;

/**
 * Base of the order-in-progress screens: the OrderVo travels in the extra "order".
 */
public abstract class BookAty extends BaseActivity {

    static void start(Context ctx, Class<?> cls, OrderVo order) {
        Intent i = new Intent(ctx, cls);
        i.putExtra("order", order);
        ctx.startActivity(i);
    }

    protected OrderVo getOrder() {
        return (OrderVo) getIntent().getSerializableExtra("order");
    }

    /**
     * Shows the park, plate and order id under the given title.
     */
    protected void showOrder(String title) {
        setContentView(R.layout.aty_book_order);
        OrderVo order = getOrder();
        ((HeaderView) findViewById(R.id.headerView)).setTitle(title);
        ((TextView) findViewById(R.id.tvParkName)).setText(order.getParkName());
        ((TextView) findViewById(R.id.tvCarNum)).setText(order.getCarNum());
        ((TextView) findViewById(R.id.tvOrderId)).setText("订单号：" + order.getOrderId());
    }
}
