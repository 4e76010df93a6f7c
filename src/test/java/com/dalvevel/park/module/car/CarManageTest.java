/*
 * Exercises the plate list. Two plates are bound straight through the API, and a tap makes the
 * second the default. A long press and the delete item then remove the first after confirmation.
 * Deleting the last plate is refused with the 至少保留一个车牌 dialog. Each step is checked on screen and
 * against the server's plate list.
 */
package com.dalvevel.park.module.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;
import com.dalvevel.park.model.CarVo;
import com.dalvevel.park.network.NetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarManageTest {

    @Test
    public void setDefaultAndDeletePlates() throws Exception {
        TestServer.get();
        TestServer.login("13800003402");
        NetWork.getLoginApi().bindCarNum("闽CAA001").toBlocking().first();
        NetWork.getLoginApi().bindCarNum("闽CBB002").toBlocking().first();
        CarManageAty aty = Robolectric.buildActivity(CarManageAty.class).setup().get();
        RecyclerView rv = aty.findViewById(R.id.recyclerView);
        // The wait is on child views because the helpers below read rows by child position; three
        // children are expected for the two plates.
        TestServer.waitFor(() -> rv.getChildCount() == 3);
        assertEquals("闽CAA001", plate(rv, 0));
        assertEquals("闽CBB002", plate(rv, 1));

        // Tapping a row makes it the default. The wait is on the 修改成功 toast, which shows that the
        // server call succeeded.
        rv.getChildAt(1).performClick();
        TestServer.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.tvDefault).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.tvDefault).getVisibility());
        // getFirst on the server's second plate is its default flag.
        assertEquals(true, serverPlates().get(1).getFirst());

        deleteFirst(aty, rv);
        // Delete first asks for confirmation, and the positive button of the newest dialog
        // confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> rv.getChildCount() == 2);
        assertEquals("闽CBB002", plate(rv, 0));
        assertEquals(1, serverPlates().size());

        // With one plate left, delete shows only the information dialog, and the server still
        // holds one plate.
        deleteFirst(aty, rv);
        assertEquals("至少保留一个车牌", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, serverPlates().size());
    }

    /**
     * A long press opens the row's context menu. Calling onContextItemSelected directly with a
     * RoboMenuItem for itemDelete picks the delete entry without showing the menu.
     */
    private static void deleteFirst(CarManageAty aty, RecyclerView rv) {
        rv.getChildAt(0).performLongClick();
        aty.onContextItemSelected(new RoboMenuItem(R.id.itemDelete));
    }

    private static String plate(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.tvCarNum)).getText().toString();
    }

    /**
     * Fetches the server's plate list synchronously through toBlocking.
     */
    private static List<CarVo> serverPlates() {
        return NetWork.getUserApi().getPlates("1").toBlocking().first().data;
    }
}
