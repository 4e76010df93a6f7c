/*
 * Serializable province and city pair that can be passed in Intents; getDefault builds the
 * starting city.
 */
package com.dalvevel.park.model;

import java.io.Serializable;

public class ProvinceAndCityVo implements Serializable {
    public String province;
    public String city;

    /**
     * The city the app starts in.
     */
    public static ProvinceAndCityVo getDefault() {
        // A new object on every call, so changing one result never affects another.
        ProvinceAndCityVo vo = new ProvinceAndCityVo();
        vo.province = "福建省";
        vo.city = "泉州市";
        return vo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
