/*
 * Hosts the main screen and follows the user's order state. onCreate sets up static state in
 * NearParkUtils, NetWork and ShopUtils, fetches shop types and sets up navigation. reqOrderStatus
 * runs on each onResume while the user is logged in, and HomeOverlayFrg also calls it for message
 * 532; it opens the screen that matches the current order. getBundle and onNewIntent work as a
 * pair: a LatLng stored under "latLng" is posted again as location message 600. Leaving with the
 * back key takes two presses within two seconds.
 */
package com.dalvevel.park.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.base.app.BaseActivity;
import com.base.model.EventLocation;
import com.comm.view.Navigate;
import com.dalvevel.park.R;
import com.dalvevel.park.model.FilterVo;
import com.dalvevel.park.model.OrderStatusVoResult;
import com.dalvevel.park.model.OrderVo;
import com.dalvevel.park.model.ShopTypeVoResult;
import com.dalvevel.park.module.book.GotoAty;
import com.dalvevel.park.module.book.SendingAty;
import com.dalvevel.park.module.book.WaitingAty;
import com.dalvevel.park.module.money.RechargeAty;
import com.dalvevel.park.module.order.QrcodeAty;
import com.dalvevel.park.network.NetWork;
import com.dalvevel.park.utils.NaviUtils;
import com.dalvevel.park.utils.NearParkUtils;
import com.dalvevel.park.utils.ParkAlertUtils;
import com.dalvevel.park.utils.ParkSPUtils;
import com.dalvevel.park.utils.ShopUtils;

import java.util.List;

import rx.Observable;

public class MainAty extends BaseActivity {

    /**
     * Stays true for 2000 ms after the first back press.
     */
    boolean isBackPressed;

    /**
     * The key must match the one read in onNewIntent.
     */
    public static Bundle getBundle(LatLng latLng) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("latLng", latLng);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NearParkUtils.initConfig();
        setContentView(R.layout.aty_main);

        NetWork.initUserVo();
        NetWork.initTypeList();

        ShopUtils.initShopTypes();
        // ShopUtils is set up locally first, and the network result then replaces both the saved
        // copy and ShopUtils.typeList.
        reqShopTypes();

        NaviUtils.getInstance().initNavi(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order status is requested only for a logged-in user.
        boolean isLogin = NetWork.isLogin();
        if (isLogin) {
            reqOrderStatus();
        }
    }

    private void reqShopTypes() {
        Observable<ShopTypeVoResult> obs = NetWork.getShopApi().getBusinessType();
        requestWithoutLoading(obs, (tag, result) -> {
            List<FilterVo> list = ShopUtils.typeChangeToFilter(result.data);
            ParkSPUtils.setShopType(list);
            ShopUtils.typeList = list;
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Parcelable obj = bundle.getParcelable("latLng");
            if (obj != null) {
                // Treats the parcelable under this key as a LatLng, which is how getBundle stores
                // it.
                EventLocation.getMsg((LatLng) obj, 600).post();
            }
        }
    }

    /**
     * 1-正在行车 2-等待提车 3-QRcode 5-欠费 6-正在停车
     */
    public void reqOrderStatus() {
        Observable<OrderStatusVoResult> obs = NetWork.getParkCarApi().getOrderByUser();
        requestWithoutLoading(obs, (tag, result) -> {
            // Checked again because the user may log out while the request is still running.
            if (NetWork.isLogin()) {
                // Type values without a case below, including 4, do nothing.
                int type = result.data.getType();
                OrderVo info = result.data.bean;
                switch (type) {
                    case 1:
                        SendingAty.actionStart(this, info);
                        break;
                    case 2:
                        WaitingAty.actionStart(this, result.data.bean);
                        break;
                    case 3:
                        Navigate.skipTo(this, QrcodeAty.class, QrcodeAty.getBundle(result.data));
                        break;
                    case 5:
                        // For type 5 the arrears alert shows the fare, and confirming it opens the
                        // recharge screen.
                        ParkAlertUtils.showArrears(this, result.data.getFare(), (tag1, flag) -> {
                            Navigate.skipTo(this, RechargeAty.class);
                        });
                        break;
                    case 6:
                        GotoAty.actionStart(this, info);
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!isBackPressed) {
            toast("再按一次退出应用");
            isBackPressed = true;
            // For example, a press at 0 ms shows the toast, and a second press before 2000 ms
            // exits; after 2000 ms the flag resets and the next press shows the toast again.
            mHandler.postDelayed(() -> isBackPressed = false, 2000);
        } else {
            super.onBackPressed();
        }
    }
}
