/*
 * Lets the user pick a licence plate's province prefix and letter on two wheels, then posts the
 * choice as an event. actionStart passes the current place and letter as extras. onCreate binds
 * the views, reads the extras and builds both wheels with the matching items preselected. Confirm
 * posts a Bundle with both strings under code 512 and closes, while cancel or the background
 * closes without posting.
 */
package com.dalvevel.park.module.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseActivity;
import com.base.model.EventMsg;
import com.comm.wheel.adapter.ArrayWheelAdapter;
import com.comm.wheel.hh.OnWheelChangedListener;
import com.comm.wheel.hh.WheelView;
import com.dalvevel.park.R;

import java.util.Arrays;
import java.util.List;

/**
 * 选择车牌归属地
 */

public class SelectBelongAty extends BaseActivity implements OnWheelChangedListener {
    /**
     * mContext must be an Activity, since it is cast to one to turn off the transition animation
     * after starting.
     */
    public static void actionStart(Context mContext, String place, String letter) {
        Intent i = new Intent(mContext, SelectBelongAty.class);
        i.putExtra("place", place);
        i.putExtra("letter", letter);
        mContext.startActivity(i);
        ((Activity) mContext).overridePendingTransition(0, 0);
    }

    @BindView(R.id.whPlace)
    WheelView mWhPlace;
    @BindView(R.id.whLetter)
    WheelView mWhLetter;
    /**
     * strPlace and strLetter hold the incoming selection, and place and letter are the matching
     * indexes into listPlace and listLetter, updated by onChanged.
     */
    String strPlace, strLetter;
    int place, letter;
    /**
     * 省
     */
    List<String> listPlace;
    /**
     * 字母
     */
    List<String> listLetter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_select_belong);
        ButterKnife.bind(this);
        getExtra();
        initDisplay();
    }

    private void getExtra() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The defaults apply only when extras exist but lack the key; with no extras, both
            // strings stay null.
            strPlace = b.getString("place", "闽");
            strLetter = b.getString("letter", "C");
        }
    }

    private void initDisplay() {
        // 省
        String[] strPlaces = getResources().getStringArray(R.array.car_place_array);
        // 字母
        String[] strLetters = new String[26];
        // i = 0 gives "A" and i = 25 gives "Z". Appending "" turns each char into a one-letter
        // string.
        for (int i = 0; i < 26; i++) {
            strLetters[i] = (char) ('A' + i) + "";
        }
        // 转list，获取索引
        listPlace = Arrays.asList(strPlaces);
        listLetter = Arrays.asList(strLetters);
        // index
        place = listPlace.indexOf(strPlace);
        // For example, a letter of "C" gives index 2.
        letter = listLetter.indexOf(strLetter);

        // 设置适配器
        mWhPlace.setViewAdapter(new ArrayWheelAdapter(this, strPlaces));
        mWhLetter.setViewAdapter(new ArrayWheelAdapter(this, strLetters));

        // 设置显示行数
        mWhPlace.setVisibleItems(5);
        mWhLetter.setVisibleItems(5);

        // 设置初始选项
        mWhPlace.setCurrentItem(place);
        mWhLetter.setCurrentItem(letter);

        // Listeners are added after the initial items are set, and place and letter already hold
        // those indexes, so confirming without scrolling returns the incoming selection.
        mWhPlace.addChangingListener(this);
        mWhLetter.addChangingListener(this);
    }

    @OnClick({R.id.viewBg, R.id.cancel_btn, R.id.comfirm_btn})
    public void onClick(View v) {
        if (ifPressed()) return;
        switch (v.getId()) {
            case R.id.viewBg:
            case R.id.cancel_btn:
                closeAtyWithoutAnim();
                break;
            case R.id.comfirm_btn:
                select();
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mWhPlace) {
            place = newValue;
        } else if (wheel == mWhLetter) {
            letter = newValue;
        }
    }

    private void select() {
        Bundle b = new Bundle();
        // The indexes are turned back into strings so receivers get the same form that actionStart
        // takes.
        b.putString("place", listPlace.get(place));
        b.putString("letter", listLetter.get(letter));
        EventMsg.getMsg(b, 512).post();
        closeAtyWithoutAnim();
    }
}
