package com.dalvevel.park;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvevel.park.network.NetWork;

import java.util.function.BooleanSupplier;

import parkserver.ParkServer;

/**
 * Test helper: one server stand-in for the whole run on the port that R.string.server_url names,
 * a logged-out app, and a wait that runs the main looper while the app talks to the server.
 */
public class TestServer {
    private static ParkServer server;

    public static ParkServer get() throws java.io.IOException {
        if (server == null) {
            server = ParkServer.start(18080);
        }
        NetWork.setUserVo(null, true);
        return server;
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
