/*
 * Covers WeChat login for a user with no phone. The WeChat button is shown only once the WeChat
 * package is installed. A completed authorization finishes LoginAty and opens BindPhoneAty with
 * the open id, and binding a phone with the server's code logs the user in. Platform's outcome and
 * user info are set before the click, and the outcome is switched to error once login finishes.
 */
package com.dalvevel.park.module.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;
import com.dalvevel.park.module.bindphone.BindPhoneAty;
import com.dalvevel.park.network.NetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import parkserver.ParkServer;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    @Test
    public void wechatUserWithoutPhoneBindsOne() throws Exception {
        ParkServer server = TestServer.get();
        // Without the WeChat package the button is invisible. After installing the package, a new
        // LoginAty is built, so the visibility is decided again during setup.
        assertEquals(View.INVISIBLE, Robolectric.buildActivity(LoginAty.class).setup().get().mTvWechat.getVisibility());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        assertEquals(View.VISIBLE, login.mTvWechat.getVisibility());

        Platform.setOutcome(Platform.OUTCOME_COMPLETE);
        // Map.of gives an immutable map, so it is copied into a HashMap before being passed.
        Platform.setUserInfo(new HashMap<>(Map.of("openid", "wx-t79-1", "sex", "1", "headimgurl", "", "nickname", "小林",
                "country", "中国", "province", "福建", "city", "泉州")));
        login.mTvWechat.performClick();
        // LoginAty finishes once the authorization is handled, and only then is the outcome
        // switched to error.
        TestServer.waitFor(login::isFinishing);
        Platform.setOutcome(Platform.OUTCOME_ERROR);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("wx-t79-1", next.getStringExtra("openId"));
        // The open id is passed on to the phone-binding screen, and a toast asks the user to bind
        // a phone.
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());

        BindPhoneAty bind = Robolectric.buildActivity(BindPhoneAty.class, next).setup().get();
        ((EditText) bind.findViewById(R.id.edPhone)).setText("13800079902");
        bind.findViewById(R.id.tvGetCode).performClick();
        // The wait ends once the server has issued a code for the phone.
        TestServer.waitFor(() -> server.getCode("13800079902") != null);
        ((EditText) bind.findViewById(R.id.edCode)).setText(server.getCode("13800079902"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bind.findViewById(R.id.tvBind).performClick();
        TestServer.waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // After binding, NetWork.userVo holds the server's user for that phone, with the phone
        // set, and isLogin reports true.
        assertEquals(server.userIdOf("13800079902"), NetWork.userVo.userId);
        assertEquals("13800079902", NetWork.userVo.getPhone());
        assertTrue(NetWork.isLogin());
    }
}
