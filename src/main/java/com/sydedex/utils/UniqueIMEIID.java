package com.sydedex.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The id the chat server knows this device by: the platform's id of the device for this app.
 */
public class UniqueIMEIID {

    public static String getUniqueIMEIId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
