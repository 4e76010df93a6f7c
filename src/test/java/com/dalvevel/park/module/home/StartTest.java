/*
 * Checks the launcher entry. The package's launch intent targets MainAty, and the home screen it
 * opens shows the default city, the search input and the three filter tags with their default
 * labels. text reads the current text of a TextView by id.
 */
package com.dalvevel.park.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeWithOverlay() throws Exception {
        // The test server is obtained before the launch intent is looked up and the activity is
        // built, and its return value is not kept.
        TestServer.get();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalvevel.park");
        assertEquals(MainAty.class.getName(), launch.getComponent().getClassName());

        // The activity is built with the launch intent itself, so the screen checked is the one
        // the launcher opens.
        Activity aty = Robolectric.buildActivity(MainAty.class, launch).setup().get();
        assertEquals("泉州市", text(aty, R.id.tvCity));
        assertTrue(aty.findViewById(R.id.layInput).isShown());
        assertEquals("有车位", text(aty, R.id.tvTagPlace));
        assertEquals("在线支付", text(aty, R.id.tvTagPayOnline));
        assertEquals("全部", text(aty, R.id.tvTagType));
    }

    private static String text(Activity aty, int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }
}
