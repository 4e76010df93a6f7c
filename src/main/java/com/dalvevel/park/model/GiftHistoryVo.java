/*
 * One gift record: a name, a time string and an integer amount.
 */
package com.dalvevel.park.model;

public class GiftHistoryVo {
    public String name;
    public String time;
    public int amount;
}
