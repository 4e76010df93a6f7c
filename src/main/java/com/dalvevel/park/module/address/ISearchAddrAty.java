/*
 * View callbacks of an address search: a text, AddressVo lists for results and history, and
 * loading-bar toggling.
 */
package com.dalvevel.park.module.address;

import com.dalvevel.park.model.AddressVo;

import java.util.List;

public interface ISearchAddrAty {

    interface View {
        void setSearchText(String result);

        void setSearchData(List<AddressVo> list);

        void setHistoryData(List<AddressVo> list);

        void showLoadingBar();

        void hideLoadingBar();
    }
}
