/*
 * Adapter that shows a list of share names in a grid, one text cell per name.
 */
package com.dalvevel.park.module.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvevel.park.R;

import java.util.List;

/**
 * Grid of the share names.
 */
public class ShareAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public ShareAdapter(Context context, List<String> list, boolean isParkShare) {
        this.context = context;
        // The list is held, not copied here, so later changes to it appear once the adapter is
        // notified.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A missing cell is inflated and a recycled one reused. Either way, the root of item_share
        // must be a TextView for the cast below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share, parent, false);
        }
        ((TextView) convertView).setText(list.get(position));
        return convertView;
    }
}
