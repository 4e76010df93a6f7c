package com.dalvevel.park.model;

/**
 * A park type; type is also its index in the server's list.
 */
public class ParkTypeVo {
    public int type;
    public String title;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
