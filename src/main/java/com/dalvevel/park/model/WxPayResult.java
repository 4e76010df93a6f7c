/*
 * Response wrapper whose data holds the WxpayInfo payment fields.
 */
package com.dalvevel.park.model;

import com.base.model.BaseResult;

public class WxPayResult extends BaseResult {
    public WxpayInfo data;
}
