/*
 * Keeps the shop-type filters in the static typeList, loaded from ParkSPUtils by initShopTypes. It
 * offers lookups between type id, list index and display name. typeChangeToFilter turns server
 * shop types into FilterVo items, copying only the id and name.
 */
package com.dalvevel.park.utils;

import com.dalvevel.park.model.FilterVo;
import com.dalvevel.park.model.ShopTypeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop types as filters, cached in ParkSPUtils.
 */
public class ShopUtils {
    public static List<FilterVo> typeList = new ArrayList<>();

    public static void initShopTypes() {
        typeList = ParkSPUtils.getShopType();
    }

    /**
     * A null input gives an empty list.
     */
    public static List<FilterVo> typeChangeToFilter(List<ShopTypeVo> types) {
        List<FilterVo> list = new ArrayList<>();
        if (types == null) return list;
        for (ShopTypeVo t : types) {
            FilterVo vo = new FilterVo();
            vo.typeId = t.typeId;
            vo.typeName = t.typeName;
            list.add(vo);
        }
        return list;
    }

    public static String[] getStrTypeList() {
        String[] names = new String[typeList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = typeList.get(i).getTypeName();
        }
        return names;
    }

    /**
     * Returns the index of the first entry with a matching id. An unknown id returns 0, which is
     * the same as the first entry, so callers cannot tell the two apart.
     */
    public static int getShopTypeIndex(int typeId) {
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getTypeId() == typeId) return i;
        }
        return 0;
    }

    /**
     * An index out of range returns null, and so does every index when the list is empty.
     */
    public static FilterVo getShopTypeByIndex(int index) {
        return index >= 0 && index < typeList.size() ? typeList.get(index) : null;
    }
}
