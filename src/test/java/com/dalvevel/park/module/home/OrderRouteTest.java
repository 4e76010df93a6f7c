/*
 * Checks that resuming the home screen with an open reservation routes to the screen that matches
 * the order's state on the test server. For each state, the server's order state is set, the
 * activity is resumed, the started activity is checked and then built, and the activity is paused
 * so the next resume runs the check again. State 5 first shows an arrears dialog holding the
 * amount, which must be confirmed before the route starts.
 */
package com.dalvevel.park.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.dalvevel.park.TestServer;
import com.dalvevel.park.module.book.GotoAty;
import com.dalvevel.park.module.book.SendingAty;
import com.dalvevel.park.module.money.RechargeAty;
import com.dalvevel.park.module.order.QrcodeAty;
import com.dalvevel.park.network.NetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import parkserver.ParkServer;

@RunWith(RobolectricTestRunner.class)
public class OrderRouteTest {

    @Test
    public void resumeOpensScreenOfOrderState() throws Exception {
        ParkServer server = TestServer.get();
        String uid = TestServer.login("13800005603").userId;
        String carId = NetWork.getLoginApi().bindCarNum("闽C55603").toBlocking().first().data.carId;
        NetWork.getParkCarApi().createReservation(carId, "p2").toBlocking().first();
        // The activity is only created and started here, because the loop drives resume and pause
        // itself.
        ActivityController<MainAty> ctrl = Robolectric.buildActivity(MainAty.class).create().start();
        // Each pair holds a server order state and the activity expected for it. For example,
        // state 5 must lead to the recharge screen.
        Object[][] states = {{1, SendingAty.class}, {3, QrcodeAty.class}, {5, RechargeAty.class}, {6, GotoAty.class}};
        for (Object[] s : states) {
            // Every state is set with the amount 12.5, and the state 5 branch checks that its
            // dialog message contains it.
            server.setOrderState(uid, (Integer) s[0], "12.5");
            ctrl.resume();
            if ((Integer) s[0] == 5) {
                TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
                AlertDialog arrears = ShadowAlertDialog.getLatestAlertDialog();
                assertTrue(shadowOf(arrears).getMessage().toString().contains("12.5"));
                // The routed activity is only started after the arrears dialog is confirmed, so
                // this click comes before the wait below.
                arrears.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            TestServer.waitFor(() -> shadowOf(ctrl.get()).peekNextStartedActivity() != null);
            Intent next = shadowOf(ctrl.get()).getNextStartedActivity();
            assertEquals(((Class<?>) s[1]).getName(), next.getComponent().getClassName());
            // The routed screen is built with the intent that was started, so it runs setup with
            // the extras it was given.
            Robolectric.buildActivity((Class<? extends android.app.Activity>) s[1], next).setup();
            // Pausing here lets the next iteration's resume run the state check again.
            ctrl.pause();
        }
    }
}
