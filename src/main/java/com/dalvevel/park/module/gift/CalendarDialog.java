/*
 * Lets the user choose a date range on a month calendar and reports it over the event bus with
 * code 509. Begin and end arrive as extras, and the tap listener moves them through a small state
 * machine and mirrors each change onto the picker. The prev and next buttons only change which
 * month is shown. Confirm sends "begin,end", clear sends "", and both close the screen.
 */
package com.dalvevel.park.module.gift;

import android.os.Bundle;
import android.view.View;

import com.base.app.BaseActivity;
import com.base.model.EventMsg;
import com.dalvevel.park.R;

import java.util.Calendar;

import cn.aigestudio.datepicker.views.DatePicker;

/**
 * Picks a date range: the first tap is the beginning, the second the end. Confirm posts 509 with
 * "begin,end", clear posts 509 with "". Extras beginTime/endTime give the current range.
 */
public class CalendarDialog extends BaseActivity implements View.OnClickListener {
    private DatePicker mPicker;
    private String mBegin, mEnd;
    private int mYear, mMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_calendar);
        // Missing extras become "" so the later isEmpty() checks and string compares never meet
        // null.
        mBegin = getIntent().getStringExtra("beginTime");
        mEnd = getIntent().getStringExtra("endTime");
        if (mBegin == null) mBegin = "";
        if (mEnd == null) mEnd = "";
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, while the picker takes months 1 to 12.
        mMonth = c.get(Calendar.MONTH) + 1;
        if (!mBegin.isEmpty()) {
            // When a range exists, the calendar opens on its begin month: begin is read as
            // yyyy-MM-dd, with characters 0-3 as the year and 5-6 as the month.
            mYear = Integer.parseInt(mBegin.substring(0, 4));
            mMonth = Integer.parseInt(mBegin.substring(5, 7));
        }
        mPicker = (DatePicker) findViewById(R.id.datePicker);
        mPicker.setTheme(new MyDPTheme());
        mPicker.setDate(mYear, mMonth);
        mPicker.setRange(mBegin, mEnd);
        mPicker.setOnDatePickedListener(date -> {
            // A tap starts a new range when there is no begin yet or a complete range is already
            // shown. Otherwise it closes the range, and an earlier date is swapped in as begin so
            // begin never sorts after end. Tapping the begin date again gives a one-day range,
            // since equal-width yyyy-MM-dd strings compare in calendar order.
            if (mBegin.isEmpty() || !mEnd.isEmpty()) {
                mBegin = date;
                mEnd = "";
            } else if (date.compareTo(mBegin) < 0) {
                mEnd = mBegin;
                mBegin = date;
            } else {
                mEnd = date;
            }
            mPicker.setRange(mBegin, mEnd);
        });
        for (int id : new int[]{R.id.tvPrev, R.id.tvNext, R.id.tvClear, R.id.tvConfirm}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPrev:
            case R.id.tvNext:
                mMonth += v.getId() == R.id.tvNext ? 1 : -1;
                // The month wraps across years: going back from 1 gives 12 of the previous year,
                // and going on from 12 gives 1 of the next.
                if (mMonth < 1) {
                    mMonth = 12;
                    mYear--;
                } else if (mMonth > 12) {
                    mMonth = 1;
                    mYear++;
                }
                mPicker.setDate(mYear, mMonth);
                break;
            case R.id.tvClear:
                new EventMsg("", 509).post();
                finish();
                break;
            case R.id.tvConfirm:
                // With no begin nothing is posted. A lone begin is sent as the one-day range
                // "begin,begin".
                if (!mBegin.isEmpty()) {
                    new EventMsg(mBegin + "," + (mEnd.isEmpty() ? mBegin : mEnd), 509).post();
                }
                finish();
                break;
        }
    }
}
