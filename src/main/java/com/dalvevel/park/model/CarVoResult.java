/*
 * Response wrapper carrying a single CarVo in data alongside BaseResult's fields.
 */
package com.dalvevel.park.model;

import com.base.model.BaseResult;

public class CarVoResult extends BaseResult {
    public CarVo data;
}
