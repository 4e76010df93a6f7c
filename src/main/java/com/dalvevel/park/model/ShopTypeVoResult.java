/*
 * Response wrapper whose data field lists the ShopTypeVo entries.
 */
package com.dalvevel.park.model;

import com.base.model.BaseResult;

import java.util.List;

public class ShopTypeVoResult extends BaseResult {
    public List<ShopTypeVo> data;
}
