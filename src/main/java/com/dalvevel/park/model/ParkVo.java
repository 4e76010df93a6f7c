/*
 * Serializable park record with position, type, free count and flags for spaces and online
 * payment; getLatLng wraps lat and lng in a fresh Baidu LatLng each call.
 */
package com.dalvevel.park.model;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class ParkVo implements Serializable {
    public String parkId;
    public String parkName;
    public String address;
    public double lat;
    public double lng;
    public int type;
    public boolean hasPlace;
    public boolean payOnline;
    public int freeNum;

    public String getParkId() {
        return parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }
}
