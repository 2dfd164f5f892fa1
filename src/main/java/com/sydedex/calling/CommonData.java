/*
 * Builds a JSON description of the current device from the app context, Build fields and the
 * default locale.
 */
package com.sydedex.calling;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The device as the chat server records it with a user or a call.
 */
public class CommonData {

    public static JSONObject deviceDetails(Context context) {
        JSONObject details = new JSONObject();
        // put throws only for a null name or a non-finite number, and neither is possible here;
        // any fields put before a failure stay in the returned object.
        try {
            details.put("app_package", context.getPackageName());
            details.put("manufacturer", Build.MANUFACTURER);
            details.put("model", Build.MODEL);
            details.put("os_version", Build.VERSION.RELEASE);
            details.put("locale", Locale.getDefault().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return details;
    }
}
