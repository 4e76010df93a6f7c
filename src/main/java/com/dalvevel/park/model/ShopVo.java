/*
 * Shop record with id, name, address, type id and a distance value.
 */
package com.dalvevel.park.model;

public class ShopVo {
    public String businessID;
    public String businessName;
    public String address;
    public int typeId;
    public double distance;
}
