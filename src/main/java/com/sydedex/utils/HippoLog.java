/*
 * Logs at error level through android.util.Log; each call does nothing while DEBUG is off.
 */
package com.sydedex.utils;

import android.util.Log;

import com.sydedex.HippoConfig;

/**
 * The SDK's log, written only while HippoConfig.DEBUG is on.
 */
public class HippoLog {

    public static void e(String tag, String message) {
        if (HippoConfig.DEBUG) {
            Log.e(tag, message);
        }
    }
}
