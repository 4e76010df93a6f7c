/*
 * One page of shops; getList hands the data list to BaseRefreshResult consumers.
 */
package com.dalvevel.park.model;

import com.base.model.BaseRefreshResult;

import java.util.List;

public class FavShopVoResult extends BaseRefreshResult<ShopVo> {
    public List<ShopVo> data;

    @Override
    public List<ShopVo> getList() {
        return data;
    }
}
