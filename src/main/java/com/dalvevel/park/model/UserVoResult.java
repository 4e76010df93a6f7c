/*
 * Response wrapper carrying one UserVo in data over BaseResult's fields.
 */
package com.dalvevel.park.model;

import com.base.model.BaseResult;

public class UserVoResult extends BaseResult {
    public UserVo data;
}
