/*
 * Checks that picking a city flows back through the screens. The home city area opens
 * SearchAddrAty, which opens CitiesActivity; choosing an entry finishes the picker and updates the
 * city label on both earlier screens. Robolectric records started intents instead of launching
 * them, so each next screen is built from getNextStartedActivity.
 */
package com.dalvevel.park.module.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;
import com.dalvevel.park.module.home.MainAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CitiesActivityTest {

    @Test
    public void cityPickChangesSearchAndHome() throws Exception {
        TestServer.get();
        MainAty home = Robolectric.buildActivity(MainAty.class).setup().get();
        home.findViewById(R.id.layCity).performClick();
        SearchAddrAty search = Robolectric.buildActivity(SearchAddrAty.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        CitiesActivity cities = Robolectric.buildActivity(CitiesActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        // The current city shows 泉州市 before the list loads.
        assertEquals("当前城市：泉州市", text(cities, R.id.tvCurrent));

        RecyclerView rv = cities.findViewById(R.id.recyclerView);
        // The list comes from the server, so the test waits until four rows arrive, with 广州市 at
        // position 3.
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("广州市", SearchAddrTest.text(rv, 3, R.id.tvCity));
        // Row 1 is expected to be 厦门市, which the asserts below look for on both earlier screens.
        SearchAddrTest.item(rv, 1).performClick();
        assertTrue(cities.isFinishing());
        assertEquals("厦门市", text(search, R.id.tvCity));
        assertEquals("厦门市", text(home, R.id.tvCity));
    }

    static String text(Activity aty, int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }
}
