package com.dalvevel.park;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvevel.park.model.UserVo;
import com.dalvevel.park.network.NetWork;
import com.dalvevel.park.utils.SignUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import parkserver.ParkServer;

/**
 * Test helper: one server stand-in for the whole run on the port that R.string.server_url names,
 * a logged-out app with a fresh event bus and click debounce, a login, and a wait that runs the
 * main looper while the app talks to the server.
 */
public class TestServer {
    private static ParkServer server;

    public static ParkServer get() throws Exception {
        if (server == null) {
            server = ParkServer.start(18080);
        }
        NetWork.setUserVo(null, true);
        // Screens of earlier tests stay registered on the default bus; start each test on a new one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife's click debounce is static and is re-enabled by a post that dies with a test's looper.
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        return server;
    }

    /** Logs the phone in through the app's own LoginApi, as LoginAty does. */
    public static UserVo login(String phone) {
        String nonce = String.valueOf(System.nanoTime());
        NetWork.getLoginApi().getIdentify(phone, nonce, SignUtils.getSign(phone, nonce)).toBlocking().first();
        UserVo vo = NetWork.getLoginApi().login(phone, server.getCode(phone), "1").toBlocking().first().data;
        NetWork.setUserVo(vo, true);
        return vo;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
