/*
 * Exercises the home map: the zoom button, moving the centre through a location event, tapping the
 * park marker at the centre to open the booking dialog, a double back press to exit, and the
 * relocate button, which first asks for fine location permission. Each move of the map centre is
 * followed by a wait for a getParkList request carrying the new coordinates.
 */
package com.dalvevel.park.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.base.model.EventLocation;
import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import parkserver.ParkServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeMapTest {

    @Test
    public void zoomRecentreAndTapPark() throws Exception {
        ParkServer server = TestServer.get();
        TestServer.login("13800005601");
        MainAty aty = Robolectric.buildActivity(MainAty.class).setup().get();
        MapView map = ((HomeMapFrg) aty.getSupportFragmentManager().findFragmentById(R.id.frgHomeMap)).mMapView;

        aty.findViewById(R.id.imgZoomin).performClick();
        // A single zoom-in tap must leave the level at exactly 16, since the tolerance is zero.
        assertEquals(16f, map.getZoomLevel(), 0);

        // 中心广场地下停车场 of the server's data: after the move its marker sits at the map's centre.
        EventLocation.getMsg(new LatLng(24.8865, 118.6712), 600).post();
        // The centre moves at once. The park list request with the same coordinates follows
        // asynchronously, so the test waits for it.
        assertEquals(24.8865, map.getCenter().latitude, 0);
        TestServer.waitFor(() -> "24.8865".equals(server.lastParams("getParkList").get("lat"))
                && "118.6712".equals(server.lastParams("getParkList").get("lng")));
        // The marker may not be drawn yet, so each poll sends a fresh down/up pair at the view's
        // centre until a dialog exists. The up event comes 50 ms after the down.
        TestServer.waitFor(() -> {
            long t = SystemClock.uptimeMillis();
            float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        // The dialog that opens from the centred marker is the booking dialog.
        assertEquals("预约停车", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // The first back press only shows the toast and leaves the activity running. The second
        // press finishes it.
        aty.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(aty.isFinishing());
        aty.onBackPressed();
        assertTrue(aty.isFinishing());
    }

    @Test
    public void relocateAsksForLocationFirst() throws Exception {
        ParkServer server = TestServer.get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.9001);
        here.setLongitude(118.6001);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The provider and its last known fix are set before the activity is built, so they are in
        // place when the home screen starts.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainAty aty = Robolectric.buildActivity(MainAty.class).setup().get();
        MapView map = ((HomeMapFrg) aty.getSupportFragmentManager().findFragmentById(R.id.frgHomeMap)).mMapView;
        // The initial park-list load must finish before the current centre is recorded as the
        // baseline.
        TestServer.waitFor(() -> server.lastParams("getParkList") != null);
        LatLng before = map.getCenter();

        // Without the permission, the tap only requests ACCESS_FINE_LOCATION and leaves the centre
        // where it was.
        aty.findViewById(R.id.imgRelocation).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(aty).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(before.latitude, map.getCenter().latitude, 0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestServer.waitFor(() -> true);
        aty.findViewById(R.id.imgRelocation).performClick();
        // Once the permission is granted, the same tap centres the map on the last known GPS fix,
        // and the park list is then requested at that latitude.
        assertEquals(24.9001, map.getCenter().latitude, 0);
        TestServer.waitFor(() -> "24.9001".equals(server.lastParams("getParkList").get("lat")));
    }
}
