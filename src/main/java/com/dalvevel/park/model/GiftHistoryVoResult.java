/*
 * Response type that only inherits what BaseResult defines, nothing more.
 */
package com.dalvevel.park.model;

import com.base.model.BaseResult;

public class GiftHistoryVoResult extends BaseResult {
}
