/*
 * Holds the home park list's filter state in static fields shared by every caller: two tag toggles
 * and the selected park type, where 0 means no type filter. initConfig resets all three, and
 * getType maps currentType to its title through NetWork.typeList.
 */
package com.dalvevel.park.utils;

import com.dalvevel.park.model.ParkTypeVo;
import com.dalvevel.park.network.NetWork;

/**
 * Filters of the home park list: has a free place, pays online, park type (0 = all).
 */
public class NearParkUtils {
    public static boolean isTagPlaceSelect;
    public static boolean isTagPayOnlineSelect;
    public static int currentType;

    public static void initConfig() {
        isTagPlaceSelect = false;
        isTagPayOnlineSelect = false;
        currentType = 0;
    }

    /**
     * Returns the title of the first entry whose type matches. It returns "全部" when no entry
     * matches, for example when currentType is 0 and no entry carries type 0.
     */
    public static String getType() {
        for (ParkTypeVo vo : NetWork.typeList) {
            if (vo.getType() == currentType) return vo.getTitle();
        }
        return "全部";
    }

    public static boolean isDefinedType() {
        return currentType != 0;
    }

    /**
     * Flips the toggle and returns its new value; changeOnlineSelect works the same way.
     */
    public static boolean changePlaceSelect() {
        isTagPlaceSelect = !isTagPlaceSelect;
        return isTagPlaceSelect;
    }

    public static boolean changeOnlineSelect() {
        isTagPayOnlineSelect = !isTagPayOnlineSelect;
        return isTagPayOnlineSelect;
    }
}
