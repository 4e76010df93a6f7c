/*
 * Lists park types, with one row marked through the view's selected state.
 */
package com.dalvevel.park.module.home;

import android.widget.TextView;

import com.base.adapter.BaseVH;
import com.base.adapter.SimpleAdapter;
import com.dalvevel.park.R;
import com.dalvevel.park.model.ParkTypeVo;

/**
 * Park types of the home popup; the selected one is highlighted.
 */
public class ParkTypeAdapter extends SimpleAdapter<ParkTypeVo> {
    /**
     * Defaults to 0, so the first type is highlighted until setSelectIndex is called. An index
     * outside the list highlights none.
     */
    int selectIndex;

    public void setSelectIndex(int index) {
        selectIndex = index;
        // Rebinds all rows so the old highlight is cleared as well.
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_park_type;
    }

    @Override
    protected void onBindData(BaseVH holder, int position, ParkTypeVo item) {
        TextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setText(item.getTitle());
        tvTitle.setSelected(position == selectIndex);
    }
}
