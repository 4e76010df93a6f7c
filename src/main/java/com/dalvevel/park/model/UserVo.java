/*
 * Serializable user record; carList starts as an empty ArrayList, so a newly constructed instance
 * can take plates at once.
 */
package com.dalvevel.park.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserVo implements Serializable {
    public String userId;
    public String phone;
    public String nickName;
    public List<CarVo> carList = new ArrayList<>();

    public String getPhone() {
        return phone;
    }
}
