/*
 * Adapter for the user's plates, marking the default plate with a visible tag.
 */
package com.dalvevel.park.module.car;

import android.view.View;
import android.widget.TextView;

import com.base.adapter.BaseVH;
import com.base.adapter.SimpleAdapter;
import com.dalvevel.park.R;
import com.dalvevel.park.model.CarVo;

public class CarAdapter extends SimpleAdapter<CarVo> {

    /**
     * The footer's divider shows only while there are plates; the add control stays.
     */
    public void setControlView(View tvCar, View divider) {
        // The add control is made visible whatever the list holds.
        tvCar.setVisibility(View.VISIBLE);
        addDisplay(divider);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_car;
    }

    @Override
    protected void onBindData(BaseVH holder, int position, CarVo item) {
        holder.<TextView>getView(R.id.tvCarNum).setText(item.getCarNum());
        // GONE rather than INVISIBLE, so rows that are not the default take no space for the tag.
        holder.getView(R.id.tvDefault).setVisibility(item.getFirst() ? View.VISIBLE : View.GONE);
    }
}
