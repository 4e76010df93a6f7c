/*
 * Starts an activity with optional extras and, when launched from an activity, turns off the
 * opening animation.
 */
package com.comm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a dialog-styled screen without a window transition.
 */
public class DialogAty {

    public static void callIntent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        // A non-Activity context has no task to join, so NEW_TASK is added.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Comes right after startActivity so that it applies to that transition.
        if (context instanceof Activity) ((Activity) context).overridePendingTransition(0, 0);
    }
}
