/*
 * Response wrapper whose data field holds a list of ShopVo entries.
 */
package com.dalvevel.park.model;

import com.base.model.BaseResult;

import java.util.List;

public class ShopListResult extends BaseResult {
    public List<ShopVo> data;
}
