/*
 * Serializable order record, so it can travel whole as an Intent extra; getLatLng builds a new
 * Baidu LatLng from lat and lng on every call.
 */
package com.dalvevel.park.model;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * An order in progress; code is what the QR image carries.
 */
public class OrderVo implements Serializable {
    public String orderId;
    public String parkId;
    public String parkName;
    public String carId;
    public String carNum;
    public String code;
    public double lat;
    public double lng;

    public String getOrderId() {
        return orderId;
    }

    public String getParkName() {
        return parkName;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getCode() {
        return code;
    }

    /**
     * There is no position flag here as in AddressVo, so unset coordinates still yield a LatLng at
     * zero.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }
}
