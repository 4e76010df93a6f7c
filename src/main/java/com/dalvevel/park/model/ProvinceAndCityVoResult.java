/*
 * Response wrapper whose data lists province and city pairs as PCAVo entries.
 */
package com.dalvevel.park.model;

import com.base.model.BaseResult;

import java.util.List;

public class ProvinceAndCityVoResult extends BaseResult {
    public List<PCAVo> data;
}
