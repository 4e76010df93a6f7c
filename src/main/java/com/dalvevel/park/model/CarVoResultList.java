/*
 * Response wrapper whose data field holds a list of CarVo plates.
 */
package com.dalvevel.park.model;

import com.base.model.BaseResult;

import java.util.List;

public class CarVoResultList extends BaseResult {
    public List<CarVo> data;
}
