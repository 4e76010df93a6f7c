/*
 * One page of parks; getList hands the data list to BaseRefreshResult consumers.
 */
package com.dalvevel.park.model;

import com.base.model.BaseRefreshResult;

import java.util.List;

public class FavAParkVoResult extends BaseRefreshResult<ParkVo> {
    public List<ParkVo> data;

    @Override
    public List<ParkVo> getList() {
        return data;
    }
}
