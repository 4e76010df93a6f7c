/*
 * List adapter for place rows showing name and address. setDataWithTag records whether the list
 * holds search results before replacing the data, so click handlers can ask isSearchResult which
 * kind of row they got.
 */
package com.dalvevel.park.module.address;

import android.widget.TextView;

import com.base.adapter.BaseVH;
import com.base.adapter.SimpleAdapter;
import com.dalvevel.park.R;
import com.dalvevel.park.model.AddressVo;

import java.util.List;

/**
 * Shows either search results or the history; isSearchResult tells which.
 */
public class SearchAddrAdapter extends SimpleAdapter<AddressVo> {
    boolean isSearchResult;

    /**
     * The flag is set first, then the data, so the flag always matches the list just shown.
     */
    public void setDataWithTag(List<AddressVo> list, boolean isSearchResult) {
        this.isSearchResult = isSearchResult;
        setData(list);
    }

    public boolean isSearchResult() {
        return isSearchResult;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_addr;
    }

    @Override
    protected void onBindData(BaseVH holder, int position, AddressVo item) {
        holder.<TextView>getView(R.id.tvName).setText(item.getName());
        holder.<TextView>getView(R.id.tvAddress).setText(item.getAddress());
    }
}
