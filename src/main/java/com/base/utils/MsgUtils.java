package com.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MsgUtils {

    /**
     * Opens the SMS app with the number and text filled in.
     */
    public static void sendSMS(Context context, String phone, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", text);
        context.startActivity(intent);
    }
}
