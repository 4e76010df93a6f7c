/*
 * Shows the spot where the car is parked. setDisplay stores the park name and coordinates, and the
 * two click targets use them to open the arrival screen or to start route navigation. ButterKnife
 * binds against mView in initView, so the header and the click handlers exist only after that
 * call.
 */
package com.dalvevel.park.module.park;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.base.app.BaseFragment;
import com.base.widget.HeaderView;
import com.dalvevel.park.R;
import com.dalvevel.park.utils.NaviUtils;
import com.dalvevel.park.utils.ParkUtils;

/**
 * 当前停车位
 */

public class ParkHereFrg extends BaseFragment {
    @BindView(R.id.headerView)
    HeaderView mHeaderView;
    String parkName = "";
    LatLng mLatLng;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_park_here;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this, mView);
    }

    public void setDisplay(String parkName, LatLng ll) {
        this.parkName = parkName;
        // The title is set only when the header is already bound, but parkName is stored either
        // way for the click handlers.
        if (mHeaderView != null) mHeaderView.setTitle(parkName);
        mLatLng = ll;
    }

    @OnClick({R.id.tvArrive, R.id.imgNavi})
    @Override
    public void onClick(View v) {
        if (ifPressed()) return;
        switch (v.getId()) {
            case R.id.tvArrive:
                ParkUtils.skipToWhere(mContext, parkName, "");
                break;
            case R.id.imgNavi:
                // 开始导航服务
                NaviUtils.getInstance().routeplanToNavi(mContext, parkName, "", mLatLng);
                break;
        }
    }
}
