/*
 * Binds a plate through the login API and, on success, appends the returned plate to the cached
 * user's list, saves the user, posts event 502, shows a toast and closes the screen.
 */
package com.dalvevel.park.module.bindcar;

import com.base.model.EventMsg;
import com.dalvevel.park.network.NetWork;

import java.util.ArrayList;

public class BindCatAtyPresenter {
    BindCarAty mView;

    public void setView(BindCarAty view) {
        mView = view;
    }

    /**
     * 绑定车牌，成功后加入用户的车牌列表
     */
    public void bindCarNum(String carNum) {
        mView.showDelayLoading();
        mView.request(NetWork.getLoginApi().bindCarNum(carNum), (tag, result) -> {
            // Guards against a null carList before the new plate is appended.
            if (NetWork.userVo.carList == null) NetWork.userVo.carList = new ArrayList<>();
            NetWork.userVo.carList.add(result.data);
            NetWork.saveUserVo();
            EventMsg.getMsg(502).post();
            mView.toast("绑定成功");
            mView.finish();
        });
    }
}
