/*
 * Response wrapper carrying one OrderVo in data over BaseResult's fields.
 */
package com.dalvevel.park.model;

import com.base.model.BaseResult;

public class OrderVoResult extends BaseResult {
    public OrderVo data;
}
