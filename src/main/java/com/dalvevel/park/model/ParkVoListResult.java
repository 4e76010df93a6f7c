/*
 * Response wrapper whose data field holds a list of ParkVo parks.
 */
package com.dalvevel.park.model;

import com.base.model.BaseResult;

import java.util.List;

public class ParkVoListResult extends BaseResult {
    public List<ParkVo> data;
}
