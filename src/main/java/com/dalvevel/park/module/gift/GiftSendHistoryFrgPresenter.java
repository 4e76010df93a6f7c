/*
 * Loads gift history pages for one business and date range. The business id and range live in
 * fields that every page request reads. changeDuration replaces the range and reloads from the
 * first page, and getBundle hands the range to the calendar screen.
 */
package com.dalvevel.park.module.gift;

import android.os.Bundle;

import com.base.app.BaseRefreshPresenter;
import com.dalvevel.park.model.GiftSendHistoryVoResult;
import com.dalvevel.park.network.NetWork;

import java.util.HashMap;

import rx.Observable;

/**
 * Pages a shop's sent gifts within a date range ("yyyy-MM-dd" each, "" = no range).
 */
public class GiftSendHistoryFrgPresenter extends BaseRefreshPresenter<GiftSendHistoryVoResult> {
    /**
     * These start as "" so no request parameter is ever null. setBusinessID should be called
     * before the first load, or "" is sent as the business id.
     */
    private String mBusinessID = "", mBeginTime = "", mEndTime = "";

    public void setBusinessID(String businessID) {
        mBusinessID = businessID;
    }

    /** Keeps the range, shows it and reloads page 1. */
    public void changeDuration(String beginTime, String endTime) {
        mBeginTime = beginTime;
        mEndTime = endTime;
        ((GiftSendHistoryFrg) (Object) mView).setDurationDisplay(beginTime, endTime);
        reqMsgList(REFRESH);
    }

    /** The current range, for CalendarDialog. */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        // The keys match the extras CalendarDialog reads.
        bundle.putString("beginTime", mBeginTime);
        bundle.putString("endTime", mEndTime);
        return bundle;
    }

    @Override
    protected Observable<GiftSendHistoryVoResult> getObservable(int page) {
        HashMap<String, String> map = new HashMap<>();
        // The page number from the refresh base class goes out as pageNum, alongside the stored
        // filters.
        map.put("pageNum", String.valueOf(page));
        map.put("businessID", mBusinessID);
        map.put("beginTime", mBeginTime);
        map.put("endTime", mEndTime);
        return NetWork.getUserApi().getRedPacketHistory(map);
    }
}
