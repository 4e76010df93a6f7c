/*
 * Drives the home overlay: it loads park types, relays filter changes to the map over the bus, and
 * books either by map position or for one chosen park. Requests run through the hosting activity,
 * which is found from the view. The view must therefore be a fragment attached to a BaseActivity
 * whenever these methods are called.
 */
package com.dalvevel.park.module.home;

import android.support.v4.app.Fragment;

import com.base.app.BaseActivity;
import com.base.model.EventMsg;
import com.base.req.ReqUtil;
import com.dalvevel.park.model.OrderVoResult;
import com.dalvevel.park.model.ParkVo;
import com.dalvevel.park.network.NetWork;

import rx.Observable;
import rx.Observer;

/**
 * Park types, filters and booking of the home overlay. A filter change posts EventMsg 530, on which
 * HomeMapFrg reloads its parks.
 */
public class HomeOverlayPresenter {
    IHomeOverlayFrg.View mView;

    public void setView(IHomeOverlayFrg.View view) {
        mView = view;
    }

    private BaseActivity aty() {
        // Casts the view to a Fragment. getActivity() returns null once the fragment is detached.
        return (BaseActivity) ((Fragment) mView).getActivity();
    }

    public void reqParkType() {
        aty().requestWithoutLoading(NetWork.getParkApi().getParkType(), (tag, result) -> {
            // The types are saved through NetWork, which also writes them to preferences, before
            // the view shows them.
            NetWork.saveTypeList(result.data);
            mView.setParkTypeList(result.data);
        });
    }

    public void changeTagPlace(boolean select) {
        EventMsg.getMsg(530).post();
    }

    public void changeTagPayOnline(boolean select) {
        EventMsg.getMsg(530).post();
    }

    public void changeTagType(String title) {
        EventMsg.getMsg(530).post();
    }

    public void onekeyReq(String carId) {
        // One-key booking sends the car and the current map centre, longitude before latitude,
        // instead of a park id.
        reserve(NetWork.getParkCarApi().createMoreReservation(carId,
                String.valueOf(HomeMapFrg.center.longitude), String.valueOf(HomeMapFrg.center.latitude)));
    }

    public void specificReq(ParkVo park, String carId) {
        reserve(NetWork.getParkCarApi().createReservation(carId, park.getParkId()));
    }

    /**
     * Success posts 532 (re-check the order), errCode 2 (no free place) posts 522.
     */
    private void reserve(Observable<OrderVoResult> obs) {
        // The activity is looked up once, so every callback below uses the same one.
        BaseActivity aty = aty();
        aty.request(obs, new Observer<OrderVoResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                aty.toast("预约失败");
            }

            @Override
            public void onNext(OrderVoResult result) {
                // errCode 2 is checked before dealWithResult, so a full park gets its own event
                // rather than the generic failure handling. Any other result goes to
                // dealWithResult, which must return true for 532 to be posted.
                if (result.getErrCode() == 2) {
                    EventMsg.getMsg(522).post();
                } else if (ReqUtil.dealWithResult(aty, result, "预约失败")) {
                    EventMsg.getMsg(532).post();
                }
            }
        });
    }
}
