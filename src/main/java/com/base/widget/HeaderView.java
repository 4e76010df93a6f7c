/*
 * Builds the title bar in code as a horizontal row: a square back button 48 dp on each side, then
 * the title text, both centred vertically.
 */
package com.base.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.DisplayUtil;
import com.dalvevel.park.R;

/**
 * Title bar: a back control that finishes the hosting Activity, then the title.
 */
public class HeaderView extends LinearLayout {
    private ImageView mImgLeft;
    private TextView mTvTitle;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48 dp converted for the screen density, used for both the width and the height of the
        // back button.
        int size = DisplayUtil.dp2px(context, 48);
        mImgLeft = new ImageView(context);
        mImgLeft.setImageResource(android.R.drawable.ic_menu_revert);
        // CENTER keeps the icon at its own size in the middle of the touch area.
        mImgLeft.setScaleType(ImageView.ScaleType.CENTER);
        mImgLeft.setOnClickListener(v -> {
            // Only an Activity context is finished; with any other context the button does
            // nothing.
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        addView(mImgLeft, new LayoutParams(size, size));
        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(getResources().getColor(R.color.clr_title));
        // Set in sp, so the title scales with the user's font size setting.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(mTvTitle);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; with GONE the title moves to the left edge.
     */
    public void setLeftVisibility(int visibility) {
        mImgLeft.setVisibility(visibility);
    }
}
