/*
 * Binds each gift history record into a row of the refreshable list, showing its name, time and
 * amount.
 */
package com.dalvevel.park.module.gift;

import android.widget.TextView;

import com.base.adapter.BaseVH;
import com.base.refresh.RefreshAdapter;
import com.dalvevel.park.R;
import com.dalvevel.park.model.GiftHistoryVo;

public class GiftSendHistoryAdapter extends RefreshAdapter<GiftHistoryVo> {

    @Override
    public int getLayoutId() {
        return R.layout.item_gift_send_history;
    }

    /**
     * Fills the three text views. The amount goes through String.valueOf because
     * TextView.setText(int) would take a number as a string resource id.
     */
    @Override
    protected void onBindData(BaseVH holder, int position, GiftHistoryVo item) {
        ((TextView) holder.getView(R.id.tvName)).setText(item.name);
        ((TextView) holder.getView(R.id.tvTime)).setText(item.time);
        ((TextView) holder.getView(R.id.tvAmount)).setText(String.valueOf(item.amount));
    }
}
