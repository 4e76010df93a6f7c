/*
 * Lists the gift-sending history of one business as a refreshable list, with a header that shows
 * the chosen date range and a total. The business id arrives through the `getBundle` arguments,
 * and `bindPresenter` passes it to the presenter that loads the pages. Tapping the header opens a
 * calendar dialog with the presenter's bundle; the chosen dates come back as event 509, which the
 * presenter applies through `changeDuration`. `setOthers` writes each result's total into the
 * header.
 */
package com.dalvevel.park.module.gift;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseRefreshFrg;
import com.base.app.BaseRefreshPresenter;
import com.base.model.BaseResult;
import com.base.model.EventMsg;
import com.base.refresh.RefreshAdapter;
import com.comm.view.DialogAty;
import com.dalvevel.park.R;
import com.dalvevel.park.model.GiftHistoryVo;
import com.dalvevel.park.model.GiftSendHistoryVoResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftSendHistoryFrg extends BaseRefreshFrg<GiftHistoryVo, GiftSendHistoryVoResult> {

    @BindView(R.id.tvSelect)
    TextView mTvSelect;

    @BindView(R.id.tvTotal)
    TextView mTvTotal;

    GiftSendHistoryFrgPresenter mPr;

    /**
     * Arguments for a new instance; without them `bindPresenter` falls back to an empty business
     * id.
     */
    public static Bundle getBundle(String businessID) {
        Bundle bundle = new Bundle();
        bundle.putString("businessID", businessID);
        return bundle;
    }

    @Override
    public BaseRefreshPresenter<GiftSendHistoryVoResult> bindPresenter() {
        String businessID = getArguments().getString("businessID", "");
        mPr = new GiftSendHistoryFrgPresenter();
        mPr.setView(this);
        mPr.setBusinessID(businessID);
        return mPr;
    }

    @Override
    public RefreshAdapter<GiftHistoryVo> bindAdapter() {
        return new GiftSendHistoryAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_gift_send_history;
    }


    @Override
    protected void initUI() {
        super.initUI();
        // Inflated with the fragment view as parent only for layout parameters; the adapter
        // attaches it as a header.
        View mHeader = LayoutInflater.from(mContext).inflate(R.layout.item_gift_send_history_header, (ViewGroup) mView, false);

        // Binding against the header means `mTvSelect` and `mTvTotal` come from the header, not
        // the fragment root.
        ButterKnife.bind(this, mHeader);

        mAdapter.addHeader(mHeader);

        mTvSelect.setText(R.string.gift_duration);

        // Registered here and unregistered in `onDestroyView`, so events are received only while
        // the view exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(EventMsg msg) {
        switch (msg.msgType) {
            case 509:

                String str = (String) msg.obj;
                // An empty or null payload clears both dates.
                if (TextUtils.isEmpty(str)) {
                    mPr.changeDuration("", "");
                } else {
                    // A payload such as "a,b" gives begin "a" and end "b"; a non-empty payload
                    // must contain a comma.
                    String[] split = str.split(",");
                    mPr.changeDuration(split[0], split[1]);
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick(R.id.laySelect)
    public void onClick() {
        if (!ifPressed()) {
            DialogAty.callIntent(mContext, CalendarDialog.class, mPr.getBundle());
        }
    }

    @Override
    public void setOthers(BaseResult result) {
        // The result must be a `GiftSendHistoryVoResult`; its `AllAmount` is shown as a plain
        // integer.
        int allAmount = ((GiftSendHistoryVoResult) result).data.AllAmount;
        mTvTotal.setText(String.valueOf(allAmount));
    }

    /**
     * An empty begin restores the placeholder. Equal dates such as "d","d" show just "d", and
     * different ones show "b  ~  e".
     */
    public void setDurationDisplay(String beginTime, String endTime) {
        if (TextUtils.isEmpty(beginTime)) {
            mTvSelect.setText(R.string.gift_duration);
        } else if (beginTime.equals(endTime)) {
            mTvSelect.setText(beginTime);
        } else {
            mTvSelect.setText(beginTime + "  ~  " + endTime);
        }
    }
}
