/*
 * Flattens header views, data rows and footer views into one RecyclerView position range, and maps
 * positions back to data indexes for binding and for click callbacks. Header and footer view types
 * carry the view's index within its own list, so onCreateViewHolder can fetch that exact view to
 * wrap. Data rows all share type 0 and the layout from getLayoutId. Every data change goes through
 * onDataChanged, which refreshes the list and the display views together.
 */
package com.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.impl.IViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter: header views, then one item (layout from getLayoutId) per data entry, then footer
 * views. Positions handed to the listeners and to onBindData are data indexes.
 */
public abstract class SimpleAdapter<DATA> extends RecyclerView.Adapter<BaseVH> implements IViewHolder {
    /**
     * Header types count up from 10000 and footer types from 20000, and onCreateViewHolder tells
     * them apart by these ranges, so header indexes have to stay below 10000.
     */
    private static final int TYPE_HEADER = 10000, TYPE_FOOTER = 20000;

    public interface OnSelectListener<DATA> {
        void onSelect(BaseVH holder, int position, DATA item, View view);
    }

    public interface OnLongClikListener<DATA> {
        void onLongClick(BaseVH holder, int position, DATA item, View view);
    }

    private List<DATA> mData = new ArrayList<>();
    /**
     * mDisplays holds views whose visibility follows whether mData is empty; each header and
     * footer view is wrapped as given, one holder per view.
     */
    private List<View> mHeaders = new ArrayList<>(), mFooters = new ArrayList<>(), mDisplays = new ArrayList<>();
    private OnSelectListener<DATA> mSelectListener;
    private OnLongClikListener<DATA> mLongClickListener;

    protected abstract void onBindData(BaseVH holder, int position, DATA item);

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter; null
     * empties the data.
     */
    public void setData(List<DATA> data) {
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        onDataChanged();
    }

    /**
     * Appends to the current list; null appends nothing but still refreshes.
     */
    public void addData(List<DATA> data) {
        if (data != null) mData.addAll(data);
        onDataChanged();
    }

    /**
     * Returns the live list, not a copy, so changing it skips both notifyDataSetChanged and the
     * display views.
     */
    public List<DATA> getData() {
        return mData;
    }

    /**
     * Removes the first entry equal to item, and refreshes only if one was found.
     */
    public void removeItem(DATA item) {
        if (mData.remove(item)) onDataChanged();
    }

    public int dataCount() {
        return mData.size();
    }

    public void addHeader(View view) {
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        mFooters.add(view);
        notifyDataSetChanged();
    }

    /**
     * The view is visible only while the list has data.
     */
    public void addDisplay(View view) {
        // Applies the current state at once, so a view added while the list is empty is hidden
        // right away.
        mDisplays.add(view);
        updateDisplays();
    }

    public void setOnSelectListener(OnSelectListener<DATA> listener) {
        mSelectListener = listener;
    }

    public void setOnLongClickListener(OnLongClikListener<DATA> listener) {
        mLongClickListener = listener;
    }

    private void onDataChanged() {
        notifyDataSetChanged();
        updateDisplays();
    }

    private void updateDisplays() {
        for (View v : mDisplays) {
            v.setVisibility(dataCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mData.size() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 headers and 3 items, positions 0 and 1 give types 10000 and 10001,
        // positions 2 to 4 give 0, and position 5 is footer 0 with type 20000.
        if (position < mHeaders.size()) return TYPE_HEADER + position;
        int footer = position - mHeaders.size() - mData.size();
        return footer >= 0 ? TYPE_FOOTER + footer : 0;
    }

    @Override
    public BaseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER) {
            // The footer check has to come first, because footer types also pass the header bound.
            View view = viewType >= TYPE_FOOTER ? mFooters.get(viewType - TYPE_FOOTER) : mHeaders.get(viewType - TYPE_HEADER);
            // A row inflated without a parent has no layout params: it spans the list's width.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseVH(view);
        }
        // The parent supplies layout params, but the row is not attached (false) because
        // RecyclerView attaches it itself.
        BaseVH holder = new BaseVH(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not at creation, because the holder is reused
            // for other rows; NO_POSITION (-1) gives a negative index, so a click on a row that is
            // gone is ignored.
            int i = holder.getAdapterPosition() - mHeaders.size();
            if (mSelectListener != null && i >= 0 && i < mData.size()) {
                mSelectListener.onSelect(holder, i, mData.get(i), v);
            }
        });
        // Returns false so that a context menu registered on the RecyclerView still opens.
        holder.itemView.setOnLongClickListener(v -> {
            int i = holder.getAdapterPosition() - mHeaders.size();
            if (mLongClickListener != null && i >= 0 && i < mData.size()) {
                mLongClickListener.onLongClick(holder, i, mData.get(i), v);
            }
            return false;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseVH holder, int position) {
        // Header and footer positions fall outside the data range and are not bound; their views
        // are shown as given.
        int i = position - mHeaders.size();
        if (i >= 0 && i < mData.size()) onBindData(holder, i, mData.get(i));
    }
}
