/*
 * Keeps one process-wide Geocoder, created by onCreate, and runs each search as an asynchronous
 * lookup of the city and key joined, capped at 10 results. Each search stores its key in mKey.
 * Results are posted to the main thread and dropped unless their key is still the latest one, so a
 * slow earlier lookup cannot replace newer results, and onDestory drops everything still pending.
 * search needs onCreate to have run first.
 */
package com.comm.utils;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.dalvevel.park.model.AddressVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Place search through the device's Geocoder, scoped to a city. Only the latest key's results
 * are delivered, on the main thread.
 */
public class SearchUtils {
    public interface Callback {
        void onResult(List<AddressVo> list);
    }

    private static SearchUtils instance;
    private Geocoder mGeocoder;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mKey;

    public static synchronized SearchUtils getInstance() {
        // Created lazily under the class lock, so concurrent first calls share one instance.
        if (instance == null) instance = new SearchUtils();
        return instance;
    }

    public void onCreate(Activity activity) {
        // Keeps the application context rather than the activity, so the singleton does not hold a
        // screen.
        mGeocoder = new Geocoder(activity.getApplicationContext(), Locale.CHINA);
    }

    /**
     * Results still pending are dropped.
     */
    public void onDestory() {
        mKey = null;
    }

    public void search(String city, String key, Callback cb) {
        // Set before the lookup starts, so an earlier lookup that finishes later is discarded.
        mKey = key;
        mGeocoder.getFromLocationName(city + key, 10, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                List<AddressVo> list = new ArrayList<>();
                for (Address a : addresses) {
                    AddressVo vo = new AddressVo();
                    // Falls back to the search key when an address has no feature name.
                    vo.name = a.getFeatureName() != null ? a.getFeatureName() : key;
                    vo.address = a.getAddressLine(0);
                    vo.hasLatLng = a.hasLatitude() && a.hasLongitude();
                    vo.lat = a.getLatitude();
                    vo.lng = a.getLongitude();
                    vo.stamp = System.currentTimeMillis();
                    list.add(vo);
                }
                deliver(key, list, cb);
            }

            @Override
            public void onError(String errorMessage) {
                // A failed lookup is reported as an empty list, subject to the same latest-key
                // check.
                deliver(key, new ArrayList<>(), cb);
            }
        });
    }

    private void deliver(String key, List<AddressVo> list, Callback cb) {
        mHandler.post(() -> {
            // The check runs on the main thread after the post; after onDestory mKey is null, so
            // nothing is delivered.
            if (key.equals(mKey)) cb.onResult(list);
        });
    }
}
