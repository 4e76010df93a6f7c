/*
 * Footer for the load-more state of the list: a full-width LinearLayout holding one TextView whose
 * text follows the loading phase. RefreshAdapter creates it, adds it as a footer and calls
 * initView; RefreshView then drives onLoading, loadCompleted and setHasNoMoreData. The
 * no-more-data flag changes only what the next loadCompleted shows.
 */
package com.base.refresh;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.refresh.interval.ILoadMoreView;
import com.base.utils.DisplayUtil;

public class SimpleLoadMoreView extends LinearLayout implements ILoadMoreView {
    private TextView mTextView;

    public SimpleLoadMoreView(Context context) {
        super(context);
        mTextView = new TextView(context);
        // Each time the text attaches, it is set to 36dp tall and full width, with centered 12sp
        // text.
        mTextView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ViewGroup.LayoutParams params = mTextView.getLayoutParams();
                params.height = DisplayUtil.dp2px(context, 36);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                mTextView.setLayoutParams(params);
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        // Starts hidden; nothing in this class changes its visibility.
        mTextView.setVisibility(View.GONE);
        addView(mTextView);
    }

    private View mLoadMoreView;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reuses the params the parent gave this view and sets wrap-content height and full width.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
    }

    @Override
    public View getLoadMoreView() {
        return this;
    }

    @Override
    public View getTextView() {
        return mTextView;
    }

    @Override
    public void initView() {
        mTextView.setText("上拉加载更多");
    }

    @Override
    public void onLoading() {
        mTextView.setText("加载中...");
    }

    @Override
    public void loadCompleted() {
        // Reads the flag set by setHasNoMoreData, so the end hint appears only after both calls.
        String hint = hasNoMoreData ? "已经到底了" : "上拉加载更多";
        mTextView.setText(hint);
    }

    /**
     * Sets its own end text at once and leaves the flag untouched, unlike setHasNoMoreData.
     */
    @Override
    public void hasNoMoreData() {
        mTextView.setText("没有更多了");
    }

    private boolean hasNoMoreData;

    @Override
    public void setHasNoMoreData(boolean val) {
        hasNoMoreData = val;
    }
}
