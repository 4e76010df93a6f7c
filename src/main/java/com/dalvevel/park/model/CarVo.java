package com.dalvevel.park.model;

import java.io.Serializable;

/**
 * A plate of the user. first marks the default plate.
 */
public class CarVo implements Serializable {
    public String carId;
    public String carNum;
    public boolean first;

    public String getCarId() {
        return carId;
    }

    public String getCarNum() {
        return carNum;
    }

    public boolean getFirst() {
        return first;
    }
}
