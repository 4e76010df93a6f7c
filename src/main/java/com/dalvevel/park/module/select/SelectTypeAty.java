/*
 * Lets the user choose a shop type on one wheel and posts the chosen FilterVo as an event.
 * actionStart passes the current typeId. onCreate fills the wheel from ShopUtils, reads the extra,
 * then maps typeId to a wheel index and selects it. Wheel changes update currentIndex, and confirm
 * turns that index back into a FilterVo, posts it with code 505 and closes.
 */
package com.dalvevel.park.module.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseActivity;
import com.base.model.EventMsg;
import com.comm.wheel.adapter.ArrayWheelAdapter;
import com.comm.wheel.hh.OnWheelChangedListener;
import com.comm.wheel.hh.WheelView;
import com.dalvevel.park.R;
import com.dalvevel.park.model.FilterVo;
import com.dalvevel.park.utils.ShopUtils;

/**
 * 选择类型
 */

public class SelectTypeAty extends BaseActivity implements OnWheelChangedListener {
    /**
     * mContext must be an Activity, because it is cast to one to disable the transition animation.
     */
    public static void actionStart(Context mContext, int typeId) {
        Intent i = new Intent(mContext, SelectTypeAty.class);
        i.putExtra("typeId", typeId);
        mContext.startActivity(i);
        ((Activity) mContext).overridePendingTransition(0, 0);
    }

    @BindView(R.id.wheelView)
    WheelView mWheelView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    int typeId = 0;
    int currentIndex;
    String[] strTypeList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_select_type);
        ButterKnife.bind(this);
        // The wheel needs its adapter before setDisplay selects an item, and setDisplay needs
        // typeId from getExtra, so this order matters.
        initWheel();
        getExtra();
        setDisplay();
    }

    private void initWheel() {
        mWheelView.setVisibleItems(5);
        strTypeList = ShopUtils.getStrTypeList();
        // 设置适配器
        mWheelView.setViewAdapter(new ArrayWheelAdapter(this, strTypeList));
    }

    private void getExtra() {
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            // Missing extras or a missing key leave typeId at 0.
            typeId = b.getInt("typeId", 0);
        }
    }

    public void setDisplay() {
        currentIndex = ShopUtils.getShopTypeIndex(typeId);
        mWheelView.setCurrentItem(currentIndex);
        mWheelView.addChangingListener(this);
    }

    @OnClick({R.id.viewBg, R.id.cancel_btn, R.id.comfirm_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewBg:
            case R.id.cancel_btn:
                closeAtyWithoutAnim();
                break;
            case R.id.comfirm_btn:
                clickConfirm();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same close path as cancel, so no event is posted.
        closeAtyWithoutAnim();
    }

    public void clickConfirm() {
        FilterVo vo = ShopUtils.getShopTypeByIndex(currentIndex);
        // A null lookup from ShopUtils shows a toast and keeps the screen open instead of posting.
        if (vo == null) {
            toast("请选择类型");
            return;
        }
        EventMsg.getMsg(vo, 505).post();
        closeAtyWithoutAnim();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        currentIndex = newValue;
    }
}
