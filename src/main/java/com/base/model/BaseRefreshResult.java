/*
 * Response base for list requests; subclasses expose their rows through getList.
 */
package com.base.model;

import java.util.List;

public abstract class BaseRefreshResult<DATA> extends BaseResult {

    public abstract List<DATA> getList();

}
