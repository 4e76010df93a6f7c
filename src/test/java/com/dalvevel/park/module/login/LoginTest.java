/*
 * Walks through phone-number login. The terms entry opens the web agreement, and requesting a code
 * starts the countdown. A wrong code is rejected without logging in, while the right code finishes
 * LoginAty, stores the user, sets the push alias and opens car binding. tap advances the main
 * looper before every click and asserts that the button is enabled.
 */
package com.dalvevel.park.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.comm.view.WebAty;
import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;
import com.dalvevel.park.module.bindcar.BindCarAty;
import com.dalvevel.park.network.NetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import parkserver.ParkServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void phoneLoginLandsOnBindCar() throws Exception {
        ParkServer server = TestServer.get();
        String phone = "13800000001";
        LoginAty aty = Robolectric.buildActivity(LoginAty.class).setup().get();
        aty.findViewById(R.id.layTerm).performClick();
        Intent web = shadowOf(aty).getNextStartedActivity();
        assertEquals(WebAty.class.getName(), web.getComponent().getClassName());
        // The agreement is opened by URL and title extras on the web screen's intent.
        assertTrue(web.getStringExtra("url").endsWith("userAgreement.html"));
        assertEquals("用户协议", web.getStringExtra("title"));

        ((EditText) aty.findViewById(R.id.edPhone)).setText(phone);
        tap(aty, R.id.tvGetCode);
        // The code button turns selected once the request succeeds. The code is then read back
        // from the test server.
        TestServer.waitFor(() -> aty.mTvGetCode.isSelected());
        String code = server.getCode(phone);
        assertEquals("60秒", aty.mTvGetCode.getText().toString());

        ((EditText) aty.findViewById(R.id.edCode)).setText(code.equals("0000") ? "1111" : "0000");
        tap(aty, R.id.tvLogin);
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code leaves NetWork.userVo null, so no user has been stored.
        assertEquals(null, NetWork.userVo);

        ((EditText) aty.findViewById(R.id.edCode)).setText(code);
        tap(aty, R.id.tvLogin);
        TestServer.waitFor(aty::isFinishing);
        String userId = server.userIdOf(phone);
        // After a successful login, NetWork.userVo holds the user id the server assigned to this
        // phone.
        assertEquals(userId, NetWork.userVo.userId);
        NetWork.initUserVo();
        assertEquals(phone, NetWork.userVo.getPhone());
        // The push alias is set to that same user id.
        assertEquals(userId, JPushInterface.getAlias(aty));
        Intent next = shadowOf(aty).getNextStartedActivity();
        assertEquals(BindCarAty.class.getName(), next.getComponent().getClassName());
        // BindCarAty is started with the boolean extra args set to true.
        assertTrue(next.getBooleanExtra("args", false));
    }

    private static void tap(LoginAty aty, int id) {
        // Each tap first advances the main looper by 600 ms. The enabled check then makes sure the
        // click lands on an active button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(aty.findViewById(id).isEnabled());
        aty.findViewById(id).performClick();
    }
}
