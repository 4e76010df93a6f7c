package com.dalvevel.park.model;

import java.io.Serializable;

/**
 * type: 1-正在行车 2-等待提车 3-QRcode 5-欠费 6-正在停车, other values none.
 */
public class OrderStatusVo implements Serializable {
    public int type;
    public OrderVo bean;
    public String fare;

    public int getType() {
        return type;
    }

    public String getFare() {
        return fare;
    }
}
