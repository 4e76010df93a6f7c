/*
 * General event with an int type and an optional payload of any type. getMsg is shorthand for the
 * constructors, and post sends the instance on the default EventBus. The no-argument constructor
 * leaves msgType at 0 and obj null.
 */
package com.base.model;

import org.greenrobot.eventbus.EventBus;

public class EventMsg {
    public int msgType;

    // 数据对象
    public Object obj;

    public static EventMsg getMsg(int msgType) {
        return new EventMsg(msgType);
    }

    public static EventMsg getMsg(Object obj, int msgType) {
        return new EventMsg(obj, msgType);
    }


    public EventMsg() {
    }

    public EventMsg(int msgType) {
        this.msgType = msgType;
    }

    public EventMsg(Object obj, int msgType) {
        this.obj = obj;
        this.msgType = msgType;
    }


    public void post() {
        EventBus.getDefault().post(this);
    }

}
