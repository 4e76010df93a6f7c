/*
 * Checks feedback submission. The counter starts at 0/200, and text of only spaces is refused with
 * a toast and sends nothing. Real text updates the counter, reaches setFeedBack and closes the
 * screen with a thank-you toast.
 */
package com.dalvevel.park.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;
import com.dalvevel.park.model.UserVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import parkserver.ParkServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackReachesTheServerAndCloses() throws Exception {
        ParkServer server = TestServer.get();
        UserVo user = TestServer.login("13800080004");
        FeedbackAty aty = Robolectric.buildActivity(FeedbackAty.class).setup().get();
        TextView input = aty.findViewById(R.id.edInput), remain = aty.findViewById(R.id.tvRemain);
        assertEquals("0/200", remain.getText().toString());

        // Three spaces count as empty input, so no setFeedBack request is recorded.
        input.setText("   ");
        aty.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastParams("setFeedBack"));

        input.setText("车位太少");
        // The counter counts characters: four characters give 4/200.
        assertEquals("4/200", remain.getText().toString());
        // The looper is advanced one second before the real submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        aty.findViewById(R.id.tvSubmit).performClick();
        TestServer.waitFor(aty::isFinishing);
        assertEquals("我们将尽快处理您的反馈，感谢支持～", ShadowToast.getTextOfLatestToast());
        // The server stores the feedback as a list under the logged-in user's id, and this test
        // adds exactly one entry.
        assertEquals(Arrays.asList("车位太少"), server.feedback(user.userId));
    }
}
