/*
 * Response wrapper whose data holds one OrderStatusVo with type, order and fare.
 */
package com.dalvevel.park.model;

import com.base.model.BaseResult;

public class OrderStatusVoResult extends BaseResult {
    public OrderStatusVo data;
}
