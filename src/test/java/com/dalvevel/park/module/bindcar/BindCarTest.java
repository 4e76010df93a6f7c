/*
 * Walks the plate-binding flow. The region area opens SelectBelongAty, whose pickers start at 闽
 * and C, and confirming writes 闽C back to BindCarAty. Typing a lowercase ab123 enables the bind
 * button. Both the request and the cached car list are expected to hold the upper-cased 闽CAB123.
 */
package com.dalvevel.park.module.bindcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;
import com.dalvevel.park.module.select.SelectBelongAty;
import com.dalvevel.park.network.NetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import parkserver.ParkServer;

@RunWith(RobolectricTestRunner.class)
public class BindCarTest {

    @Test
    public void bindsPrefixAndTypedNumber() throws Exception {
        ParkServer server = TestServer.get();
        TestServer.login("13800003401");
        BindCarAty aty = Robolectric.buildActivity(BindCarAty.class).setup().get();
        aty.findViewById(R.id.layBelong).performClick();
        Intent i = shadowOf(aty).getNextStartedActivity();
        SelectBelongAty sel = Robolectric.buildActivity(SelectBelongAty.class, i).setup().get();
        NumberPicker place = sel.findViewById(R.id.whPlace), letter = sel.findViewById(R.id.whLetter);
        // A NumberPicker's value is an index into its displayed strings, so the current label is
        // displayedValues[value].
        assertEquals("闽", place.getDisplayedValues()[place.getValue()]);
        assertEquals("C", letter.getDisplayedValues()[letter.getValue()]);
        sel.findViewById(R.id.comfirm_btn).performClick();
        assertTrue(sel.isFinishing());
        assertEquals("闽C", ((TextView) aty.findViewById(R.id.tvBelong)).getText().toString());

        // Runs the pending main-looper work after the picker result, before typing.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) aty.findViewById(R.id.edCarnumber)).setText("ab123");
        // The bind button must be enabled once a number follows the region.
        assertTrue(aty.findViewById(R.id.tvBind).isEnabled());
        aty.findViewById(R.id.tvBind).performClick();
        // Binding goes through the server asynchronously; the screen finishing marks that the
        // reply was handled.
        TestServer.waitFor(aty::isFinishing);
        // lastParams shows what the server received: region and number joined and upper-cased.
        assertEquals("闽CAB123", server.lastParams("bindCarNum").get("carNum"));
        assertEquals("闽CAB123", NetWork.getCarList().get(0).getCarNum());
    }
}
