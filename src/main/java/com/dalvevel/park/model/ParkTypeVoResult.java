/*
 * Response wrapper whose data field lists the ParkTypeVo entries.
 */
package com.dalvevel.park.model;

import com.base.model.BaseResult;

import java.util.List;

public class ParkTypeVoResult extends BaseResult {
    public List<ParkTypeVo> data;
}
