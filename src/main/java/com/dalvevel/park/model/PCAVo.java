package com.dalvevel.park.model;

/**
 * An open city as the server lists it.
 */
public class PCAVo {
    public String province;
    public String city;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
