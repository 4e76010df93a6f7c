/*
 * Checks the nearby-shop list and its type filter. SelectTypeAty refuses to confirm while
 * ShopUtils.typeList is empty. The home screen then fills that static list with four types, and
 * the shop list loads six shops near the simulated location. Picking the fourth type in the wheel
 * reloads the list with typeId 4 and leaves two shops. The list is emptied first because it is
 * shared, static state that the home screen and the picker both read.
 */
package com.dalvevel.park.module.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.comm.wheel.hh.WheelView;
import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;
import com.dalvevel.park.module.home.MainAty;
import com.dalvevel.park.module.select.SelectTypeAty;
import com.dalvevel.park.utils.ShopUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import parkserver.ParkServer;

@RunWith(RobolectricTestRunner.class)
public class ShopListAtyTest {

    @Test
    public void listChangesWithChosenType() throws Exception {
        ParkServer server = TestServer.get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.87);
        here.setLongitude(118.67);
        // The simulated fix supplies the latitude that later reaches getNearBusinessInfo.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Emptying the shared list leaves the picker with nothing to choose.
        ShopUtils.typeList = new ArrayList<>();
        SelectTypeAty none = Robolectric.buildActivity(SelectTypeAty.class).setup().get();
        none.findViewById(R.id.comfirm_btn).performClick();
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        // The picker stays open after the refusal.
        assertFalse(none.isFinishing());

        MainAty home = Robolectric.buildActivity(MainAty.class).setup().get();
        // The home screen loads the types asynchronously into the shared list.
        TestServer.waitFor(() -> ShopUtils.typeList.size() == 4);
        home.findViewById(R.id.imgRight).performClick();
        ShopListAty shops = Robolectric.buildActivity(ShopListAty.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rv = shops.findViewById(R.id.recyclerView);
        // The first load returns six shops, with no type filter chosen yet.
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 6);
        assertEquals("24.87", server.lastParams("getNearBusinessInfo").get("lat"));

        shops.findViewById(R.id.tvType).performClick();
        Intent pick = shadowOf(shops).getNextStartedActivity();
        // The picker is opened with typeId 0.
        assertEquals(0, pick.getIntExtra("typeId", -1));
        SelectTypeAty select = Robolectric.buildActivity(SelectTypeAty.class, pick).setup().get();
        WheelView wheel = select.findViewById(R.id.wheelView);
        assertEquals("洗车", wheel.getDisplayedValues()[3]);
        // Wheel index 3 is the car wash entry, and the request below shows that it is sent as
        // typeId 4.
        wheel.setCurrentItem(3);
        select.findViewById(R.id.comfirm_btn).performClick();
        assertTrue(select.isFinishing());
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("4", server.lastParams("getNearBusinessInfo").get("typeId"));
        assertEquals("洗车", ((TextView) shops.findViewById(R.id.tvType)).getText().toString());
        // The RecyclerView has not been laid out by the test, so it is measured and laid out by
        // hand. Without this step, findViewHolderForAdapterPosition would find no holder to read
        // the first name from.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        TextView first = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName);
        assertEquals("洁亮洗车", first.getText().toString());
    }
}
