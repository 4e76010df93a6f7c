/*
 * Contract of the home overlay view: the presenter hands it park types, and it shows the type,
 * notice and car-choice dialogs and books a park with a car.
 */
package com.dalvevel.park.module.home;

import com.dalvevel.park.model.ParkTypeVo;
import com.dalvevel.park.model.ParkVo;

import java.util.List;

public interface IHomeOverlayFrg {

    interface View {
        void showType(int currentType);

        void setParkTypeList(List<ParkTypeVo> list);

        void showNoticeDialog(ParkVo park);

        void showSelectCarDialog(ParkVo park);

        void bookPark(ParkVo park, String carId);
    }
}
