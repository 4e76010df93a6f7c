// Stand-in for MobTools' R utility (ShareSDK support library, not served): the share image cache folder.
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class R {
    /** context.getCacheDir() + "/share/" (created); the name argument is not used. */
    public static String getCachePath(Context context, String name) {
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
