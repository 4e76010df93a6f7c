/*
 * Common response fields. Both getters go through TypeUtils.getValue, and getErrCode passes -1 as
 * the second argument.
 */
package com.base.model;

import com.base.utils.TypeUtils;

public class BaseResult {
    public Integer errCode;
    public String status;
    public String message;

    public Integer getErrCode() {
        return TypeUtils.getValue(errCode, -1);
    }

    public String getMessage() {
        return TypeUtils.getValue(message);
    }
}
