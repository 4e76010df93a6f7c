/*
 * Holds one list row and looks up its child views by id, cast to the View type the caller assigns.
 */
package com.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseVH extends RecyclerView.ViewHolder {

    public BaseVH(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) itemView.findViewById(id);
    }
}
