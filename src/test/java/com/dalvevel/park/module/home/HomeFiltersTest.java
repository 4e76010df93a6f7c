/*
 * Checks that the home overlay's filter tags re-query the park list. The place tag, and then a
 * type chosen from the popup, each cause a new getParkList request, and an earlier filter stays in
 * later requests. Loading is asynchronous, so the waits poll the test server's last recorded
 * parameters.
 */
package com.dalvevel.park.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import parkserver.ParkServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFiltersTest {

    @Test
    public void typesAndTagsReloadParks() throws Exception {
        ParkServer server = TestServer.get();
        MainAty aty = Robolectric.buildActivity(MainAty.class).setup().get();
        HomeOverlayFrg frg = (HomeOverlayFrg) aty.getSupportFragmentManager().findFragmentById(R.id.frgHomeOverlay);
        // The overlay must first show the four parks of the initial load, so that later requests
        // can be told apart as coming from the filters.
        TestServer.waitFor(() -> frg.mAdpater.dataCount() == 4);

        aty.findViewById(R.id.layTagPlace).performClick();
        assertTrue(aty.findViewById(R.id.tvTagPlace).isSelected());
        // Selecting the place tag marks it selected and sends isPlace=1.
        TestServer.waitFor(() -> "1".equals(server.lastParams("getParkList").get("isPlace")));

        aty.findViewById(R.id.layTagType).performClick();
        assertTrue(frg.mPopupWindow.isShowing());
        RecyclerView list = (RecyclerView) frg.mPopupWindow.getContentView().findViewById(R.id.recyclerView);
        // The popup's rows are bound asynchronously, so the test waits until row 2 has a view
        // holder before reading its title.
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("室内停车", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.tvTitle)).getText().toString());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        TextView tvType = (TextView) aty.findViewById(R.id.tvTagType);
        assertEquals("室内停车", tvType.getText().toString());
        assertTrue(tvType.isSelected());
        // Choosing row 2 sends type=2, while isPlace=1 from the earlier tag is still present in
        // the same request.
        TestServer.waitFor(() -> "2".equals(server.lastParams("getParkList").get("type")));
        assertEquals("1", server.lastParams("getParkList").get("isPlace"));
    }
}
