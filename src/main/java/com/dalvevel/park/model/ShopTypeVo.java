package com.dalvevel.park.model;

/**
 * A shop type as getBusinessType returns it.
 */
public class ShopTypeVo {
    public int typeId;
    public String typeName;
}
