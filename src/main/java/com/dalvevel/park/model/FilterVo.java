package com.dalvevel.park.model;

import java.io.Serializable;

/**
 * A shop type as the filters use it.
 */
public class FilterVo implements Serializable {
    public int typeId;
    public String typeName;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
