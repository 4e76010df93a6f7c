/*
 * Drives address search against Robolectric's shadow geocoder. Typed text shows the geocoder's
 * results, and a pick posts EventBus events and finishes the screen. A reopened screen then lists
 * the pick as history. The test subscribes itself and records each event in posted as a
 * "type:value" string. CitiesActivityTest reuses its item and text helpers.
 */
package com.dalvevel.park.module.address;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.base.model.EventLocation;
import com.base.model.EventMsg;
import com.comm.utils.SearchUtils;
import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;
import com.dalvevel.park.model.ProvinceAndCityVo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowGeocoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SearchAddrTest {
    /**
     * Compared only with contains, so the order of events is not checked.
     */
    List<String> posted = new ArrayList<>();

    @Subscribe
    public void on(EventMsg m) { posted.add(m.msgType + ":" + m.obj); }

    /**
     * Only the latitude is recorded, e.g. 600:24.91 for the place picked below.
     */
    @Subscribe
    public void on(EventLocation m) { posted.add(m.msgType + ":" + m.obj.latitude); }

    @Test
    public void searchPickAndHistory() throws Exception {
        TestServer.get();
        // Registered after TestServer.get() has replaced the default bus, so the subscription sits
        // on the new bus.
        EventBus.getDefault().register(this);
        SearchAddrAty aty = open();
        // SearchUtils keeps its Geocoder in a private field; reflection reads it so that its
        // shadow can be fed results.
        Field f = SearchUtils.class.getDeclaredField("mGeocoder");
        f.setAccessible(true);
        ShadowGeocoder geo = shadowOf((Geocoder) f.get(SearchUtils.getInstance()));

        // setFromLocation replaces the canned results, so each search below sees only the list set
        // just before it.
        geo.setFromLocation(List.of(place("泉州站", 24.95), place("泉州东站", 24.93)));
        aty.mEdInput.setText("站");
        // Results arrive asynchronously, so the test waits on the adapter count rather than
        // asserting at once.
        TestServer.waitFor(() -> aty.mRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals("泉州东站", text(aty.mRecyclerView, 1, R.id.tvName));
        geo.setFromLocation(List.of(place("开元寺", 24.91)));
        aty.mEdInput.setText("开元寺");
        TestServer.waitFor(() -> aty.mRecyclerView.getAdapter().getItemCount() == 1);
        assertEquals("开元寺", text(aty.mRecyclerView, 0, R.id.tvName));
        assertEquals("开元寺 地址", text(aty.mRecyclerView, 0, R.id.tvAddress));

        item(aty.mRecyclerView, 0).performClick();
        assertTrue(aty.isFinishing());
        // Expects a message event carrying the place name and a location event carrying its
        // latitude.
        assertTrue(posted.contains("526:开元寺") && posted.contains("600:24.91"));
        // A fresh screen shows the last pick at row 0 before anything is typed, so the pick must
        // have been stored as history.
        assertEquals("开元寺", text(open().mRecyclerView, 0, R.id.tvName));
    }

    static SearchAddrAty open() {
        Intent i = new Intent().putExtras(SearchAddrAty.getBundle(0, ProvinceAndCityVo.getDefault()));
        return Robolectric.buildActivity(SearchAddrAty.class, i).setup().get();
    }

    /**
     * The longitude is fixed at 118.58. The address line is the name plus " 地址", which the row's
     * tvAddress shows.
     */
    static Address place(String name, double lat) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, name + " 地址");
        a.setLatitude(lat);
        a.setLongitude(118.58);
        return a;
    }

    /**
     * Measuring and laying out in a fixed 1000 x 2000 box makes the RecyclerView bind its rows.
     * Without a layout, findViewHolderForAdapterPosition returns null and reading itemView throws.
     */
    static android.view.View item(RecyclerView rv, int i) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(RecyclerView rv, int i, int id) {
        return ((TextView) item(rv, i).findViewById(id)).getText().toString();
    }
}
