package com.dalvevel.park.model;

import com.base.model.BaseRefreshResult;

import java.util.List;

/**
 * One page of sent gifts, with the total of the whole range in AllAmount.
 */
public class GiftSendHistoryVoResult extends BaseRefreshResult<GiftHistoryVo> {
    public Data data;

    public static class Data {
        public int AllAmount;
        public List<GiftHistoryVo> list;
    }

    @Override
    public List<GiftHistoryVo> getList() {
        return data.list;
    }
}
