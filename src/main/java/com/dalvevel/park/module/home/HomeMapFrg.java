/*
 * Home map fragment that keeps the markers for nearby parks in step with a shared map centre and
 * filters. Bus events move the centre, change the zoom or reload. Each move stores the new centre
 * in the static field and then asks the server for parks around it, replacing all markers with the
 * reply. Other screens read the static centre and lastLocation, and the centre outlives any single
 * instance of this fragment.
 */
package com.dalvevel.park.module.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.base.app.BaseFragment;
import com.base.model.EventLocation;
import com.base.model.EventMsg;
import com.dalvevel.park.R;
import com.dalvevel.park.model.ParkVo;
import com.dalvevel.park.network.NetWork;
import com.dalvevel.park.utils.NearParkUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home map: shows the parks near its centre that match NearParkUtils; a tapped park posts 520.
 * Takes 500 (relocate), 527/528 (zoom in/out), 530 (filters changed) and EventLocation 600.
 */
public class HomeMapFrg extends BaseFragment {
    /** Current map centre (one-key booking and the shop list use it); starts at 泉州. */
    public static LatLng center = new LatLng(24.874, 118.676);

    MapView mMapView;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_home_map;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroyView, so each view creation registers once;
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        mMapView = (MapView) mView.findViewById(R.id.mapView);
        mMapView.setCenter(center);
        // The marker extra is the ParkVo given to addMarker in loadParks. A user who is not logged
        // in is sent to the login screen instead of 520 being posted.
        mMapView.setOnMarkerClickListener(extra -> {
            if (NetWork.isLoginWithJump(mContext)) EventMsg.getMsg(extra, 520).post();
        });
        loadParks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The device's last known position, null when there is none.
     */
    public static LatLng lastLocation(Context ctx) {
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are asked, in the order the manager lists them. The first
        // non-null fix wins.
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null) return new LatLng(l.getLatitude(), l.getLongitude());
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        switch (msg.msgType) {
            case 500:
                // Without fine location permission, the permission is requested with code 1 and
                // this event ends without moving the map.
                if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    mContext.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    return;
                }
                LatLng ll = lastLocation(mContext);
                if (ll == null) {
                    toast("无法获取当前位置");
                } else {
                    moveTo(ll);
                }
                break;
            case 527:
                // Each zoom event changes the zoom by one level.
                mMapView.setZoomLevel(mMapView.getZoomLevel() + 1);
                break;
            case 528:
                mMapView.setZoomLevel(mMapView.getZoomLevel() - 1);
                break;
            case 530:
                loadParks();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventLocation msg) {
        if (msg.msgType == 600) moveTo(msg.obj);
    }

    private void moveTo(LatLng ll) {
        // The centre is stored before loadParks, which builds its query from it.
        center = ll;
        mMapView.setCenter(ll);
        loadParks();
    }

    private void loadParks() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(center.latitude));
        params.put("lng", String.valueOf(center.longitude));
        // Filter flags go out as "1" or "0", and the type as its number.
        params.put("isPlace", NearParkUtils.isTagPlaceSelect ? "1" : "0");
        params.put("isPayOnline", NearParkUtils.isTagPayOnlineSelect ? "1" : "0");
        params.put("type", String.valueOf(NearParkUtils.currentType));
        mContext.requestWithoutLoading(NetWork.getParkApi().getParkList(params), (tag, result) -> {
            // Markers are cleared first so the map shows only the parks in the latest reply.
            mMapView.clearMarkers();
            for (ParkVo park : result.data) {
                mMapView.addMarker(park.getLatLng(), park);
            }
        });
    }
}
