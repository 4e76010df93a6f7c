/*
 * Tests the favourites screen's two tabs and removal by long press. Switching tabs swaps the
 * fragment in frgContainer and flips the title and grey text colours. The shop tab is expected to
 * hold 3 items and the park tab a first page of 10. A removal is checked three ways: the adapter
 * drops to 9, the server received setCollection with isCollect 0 for that id, and the server's
 * park favourites no longer list it.
 */
package com.dalvevel.park.module.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.base.refresh.RefreshAdapter;
import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;
import com.dalvevel.park.model.ParkVo;
import com.dalvevel.park.model.ShopVo;
import com.dalvevel.park.network.NetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

import parkserver.ParkServer;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @Test
    public void tabsSwitchListsAndLongPressRemovesAFavourite() throws Exception {
        ParkServer server = TestServer.get();
        TestServer.login("13800080002");
        FavoriteAty aty = Robolectric.buildActivity(FavoriteAty.class).setup().get();
        // The active tab uses the title colour and the other tab uses grey.
        int title = aty.getResources().getColor(R.color.clr_title), grey = aty.getResources().getColor(R.color.grey_999);

        aty.mTvFavShop.performClick();
        TestServer.waitFor(() -> aty.getSupportFragmentManager().findFragmentById(R.id.frgContainer) instanceof FavShopFrg);
        // PagedListTest.list finds the RecyclerView inside the refresh view of whichever fragment
        // is showing.
        RefreshAdapter<ShopVo> shops = (RefreshAdapter<ShopVo>) PagedListTest.list(aty).getAdapter();
        TestServer.waitFor(() -> shops.dataCount() == 3);
        assertEquals(title, aty.mTvFavShop.getCurrentTextColor());
        assertEquals(grey, aty.mTvFavPark.getCurrentTextColor());

        // ButterKnife's click debounce is re-enabled by a post, so a second of looper time passes
        // before the next tab click is let through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        aty.mTvFavPark.performClick();
        TestServer.waitFor(() -> aty.getSupportFragmentManager().findFragmentById(R.id.frgContainer) instanceof FavParkFrg);
        RecyclerView parks = PagedListTest.list(aty);
        RefreshAdapter<ParkVo> adapter = (RefreshAdapter<ParkVo>) parks.getAdapter();
        TestServer.waitFor(() -> adapter.dataCount() == 10);
        assertEquals(title, aty.mTvFavPark.getCurrentTextColor());
        assertEquals(grey, aty.mTvFavShop.getCurrentTextColor());

        // The first park is kept so that its absence can be checked in the adapter and on the
        // server afterwards.
        ParkVo first = adapter.getData().get(0);
        // Uses the view holder for adapter position 0 rather than child 0, so the pressed row is
        // the adapter's first item.
        parks.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> adapter.dataCount() == 9);
        assertFalse(adapter.getData().contains(first));
        Map<String, String> sent = server.lastParams("setCollection");
        assertEquals(first.getParkId(), sent.get("collectID"));
        assertEquals("0", sent.get("isCollect"));
        // Reads page 1 of the server's park favourites; the removed id must not appear in it.
        assertFalse(NetWork.getUserApi().getCollectionOfPark(1).toBlocking().first().getList().stream()
                .anyMatch(p -> p.getParkId().equals(first.getParkId())));
    }
}
