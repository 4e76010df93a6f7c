package com.dalvevel.park.model;

import com.baidu.mapapi.model.LatLng;

/**
 * A searched or recent place. stamp orders the history, newest first.
 */
public class AddressVo {
    public String name;
    public String address;
    public double lat;
    public double lng;
    public boolean hasLatLng;
    public long stamp;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Null for a place without a position.
     */
    public LatLng getLatLng() {
        return hasLatLng ? new LatLng(lat, lng) : null;
    }
}
