/*
 * Checks paged loading of park favourites. A first load while logged out leaves the list empty and
 * the footer hidden. A refresh after login brings a first page of 10 items and a visible 上拉加载更多
 * footer. Scrolling to the end then fetches page 2, whose 2 items (count 10 to 12) end paging.
 * FavoriteTest shares the static helpers.
 */
package com.dalvevel.park.module.collect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.refresh.RefreshAdapter;
import com.base.refresh.RefreshView;
import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import parkserver.ParkServer;

@RunWith(RobolectricTestRunner.class)
public class PagedListTest {

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheEnd() throws Exception {
        ParkServer server = TestServer.get();
        FavoriteAty aty = Robolectric.buildActivity(FavoriteAty.class).setup().get();
        RecyclerView list = list(aty);
        RefreshAdapter<?> adapter = (RefreshAdapter<?>) list.getAdapter();
        TextView footer = (TextView) adapter.getLoadMoreView().getTextView();
        // Not logged in yet: the server refuses, the list stays empty and the footer hidden.
        TestServer.waitFor(() -> !((RefreshView) aty.findViewById(R.id.refreshView)).isRefreshing());
        assertEquals(View.GONE, footer.getVisibility());

        TestServer.login("13800080001");
        ((RefreshView) aty.findViewById(R.id.refreshView)).onRefresh();
        TestServer.waitFor(() -> adapter.dataCount() == 10);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals("上拉加载更多", footer.getText().toString());

        List<String> texts = new ArrayList<>();
        // Records every footer text change in order, including the passing 加载中... state.
        footer.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { texts.add(s.toString()); }
        });
        scrollToEnd(list);
        TestServer.waitFor(() -> adapter.dataCount() == 12);
        // lastParams shows the page number sent with the latest request.
        assertEquals("2", server.lastParams("getCollectionOfPark").get("pageNum"));
        // Exactly two changes are expected, loading and then end of list; an extra or missing
        // state fails the assert.
        assertEquals(Arrays.asList("加载中...", "已经到底了"), texts);
        // A short page ends load-more: scrolling again asks for no third page.
        scrollToEnd(list);
        // Still 2, so no request for a third page was sent.
        assertEquals("2", server.lastParams("getCollectionOfPark").get("pageNum"));
    }

    /**
     * smoothScrollToPosition animates, so two seconds of looper time are idled for the scroll and
     * the load-more trigger.
     */
    static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static RecyclerView list(FavoriteAty aty) {
        ViewGroup rv = aty.findViewById(R.id.refreshView);
        // Returns the first RecyclerView among the refresh view's direct children.
        for (int i = 0; ; i++) if (rv.getChildAt(i) instanceof RecyclerView) return (RecyclerView) rv.getChildAt(i);
    }
}
