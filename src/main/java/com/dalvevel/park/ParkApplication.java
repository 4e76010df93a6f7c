package com.dalvevel.park;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. The utils take their Context from here.
 */
public class ParkApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
