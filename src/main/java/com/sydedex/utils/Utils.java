/*
 * One timestamp serves the whole process, so a tap anywhere blocks taps everywhere.
 */
package com.sydedex.utils;

import android.os.SystemClock;

public class Utils {

    private static final long CLICK_GAP_MILLIS = 1000;
    /**
     * Starting one gap back lets the first tap pass even when elapsedRealtime is 0.
     */
    private static long lastClickAt = -CLICK_GAP_MILLIS;

    /** False for a tap within a second of the last one that went through. */
    public static synchronized boolean preventMultipleClicks() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickAt < CLICK_GAP_MILLIS) {
            return false;
        }
        lastClickAt = now;
        return true;
    }
}
