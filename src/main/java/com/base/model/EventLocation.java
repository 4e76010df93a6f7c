/*
 * Event carrying a Baidu map LatLng and an int type. post sends it on the default EventBus, where
 * subscribers tell messages apart by msgType.
 */
package com.base.model;

import com.baidu.mapapi.model.LatLng;

import org.greenrobot.eventbus.EventBus;

public class EventLocation {
    public int msgType;

    // 数据对象
    public LatLng obj;


    public static EventLocation getMsg(LatLng obj, int msgType) {
        return new EventLocation(obj, msgType);
    }

    public EventLocation(LatLng obj, int msgType) {
        this.obj = obj;
        this.msgType = msgType;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }


}
