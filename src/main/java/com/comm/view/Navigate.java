package com.comm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Navigate {

    public static void skipTo(Context context, Class<?> cls) {
        skipTo(context, cls, null);
    }

    /**
     * Opens cls with the bundle as extras; a non-Activity context starts it in a new task.
     */
    public static void skipTo(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
