/*
 * Drives booking from the home screen against the test server. A user with two bound plates books
 * a park through the notice dialog and the plate list, then uses the one-key entry with the notice
 * suppressed. The confirm helper handles the notice that both paths show first. Each step reads
 * the newest dialog, so the order of clicks matters.
 */
package com.dalvevel.park.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.base.model.EventMsg;
import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;
import com.dalvevel.park.model.CarVo;
import com.dalvevel.park.model.OrderVo;
import com.dalvevel.park.model.ParkVo;
import com.dalvevel.park.module.book.SendingAty;
import com.dalvevel.park.network.NetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import parkserver.ParkServer;

@RunWith(RobolectricTestRunner.class)
public class BookParkTest {

    @Test
    public void bookWithSecondPlateThenOneKeyWithoutNotice() throws Exception {
        ParkServer server = TestServer.get();
        TestServer.login("13800005602");
        // Binding two plates gives the booking a choice of cars. Only the first car is kept,
        // because its carId is matched against the later reservation request.
        CarVo first = NetWork.getLoginApi().bindCarNum("闽C12345").toBlocking().first().data;
        NetWork.getLoginApi().bindCarNum("闽C67890").toBlocking().first();
        TestServer.login("13800005602");
        MainAty aty = Robolectric.buildActivity(MainAty.class).setup().get();

        ParkVo park = new ParkVo();
        park.parkId = "p4";
        // The event carries the park with the code 520, and the notice dialog that confirm reads
        // appears in response to it.
        EventMsg.getMsg(park, 520).post();
        assertEquals("预约停车", confirm(false));
        // Item 1 of the plate list is the second bound plate, which is why the order below carries
        // it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The order is created over the network, so the test waits until the next activity has
        // been queued before taking it.
        TestServer.waitFor(() -> shadowOf(aty).peekNextStartedActivity() != null);
        Intent next = shadowOf(aty).getNextStartedActivity();
        assertEquals(SendingAty.class.getName(), next.getComponent().getClassName());
        OrderVo order = (OrderVo) next.getSerializableExtra("order");
        assertEquals("p4", order.parkId);
        assertEquals("闽C67890", order.carNum);

        aty.findViewById(R.id.tvOneKey).performClick();
        // This time the don't-remind box is ticked, and the last two checks rely on it.
        assertEquals("一键停车", confirm(true));
        AlertDialog select = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(select).clickOnItem(0);
        // Item 0 books with the first car. The wait ends only once the server has recorded
        // createMoreReservation with that car's id.
        TestServer.waitFor(() -> server.lastParams("createMoreReservation") != null
                && first.carId.equals(server.lastParams("createMoreReservation").get("carId")));
        // With the notice suppressed, a second one-key tap skips the notice and opens a new dialog
        // titled for vehicle selection. The test checks both that it is a different dialog and
        // that it has that title.
        aty.findViewById(R.id.tvOneKey).performClick();
        assertNotSame(select, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("选择车辆", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /** Confirms the notice dialog, ticking "don't remind again" when asked; gives its title. */
    private static CharSequence confirm(boolean ignore) {
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) shadowOf(notice).getView()).setChecked(ignore);
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the positive click before the title is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(notice).getTitle();
    }
}
