/*
 * Tracks whether the app's UI is visible in a static flag. When the app stops, it hands any
 * session timing that is still running to AdvanceSpecService. ON_RESUME clears isAppKilled.
 * ON_STOP sets it and, if the saved advance-spec data has a positive start time, starts the
 * service with the saved message and the session-time flag. Every other event only logs.
 */
package com.sydedex.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.sydedex.database.CommonData;

public class AppLifecycleListener implements LifecycleEventObserver {
    private static final String TAG = "LIFECYCLE";
    /**
     * Starts as true, so the app counts as not visible until the first ON_RESUME.
     */
    public static boolean isAppKilled  = true;
    /**
     * Kept so that ON_STOP can build the service intent and start the service.
     */
    Context context;
    public AppLifecycleListener(Context context){
        this.context=context;
    }
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                AppLifecycleListener.isAppKilled = false;
                Log.i(TAG, "OnResume");
                Log.i("Killed app", String.valueOf(AppLifecycleListener.isAppKilled));
                break;
            case ON_PAUSE:
                Log.i(TAG, "OnPause");
                break;
            case ON_STOP:
                AppLifecycleListener.isAppKilled = true;
                Log.i(TAG, "OnStop");
                Log.i("Killed app", String.valueOf(AppLifecycleListener.isAppKilled));
                try {
                    // A positive start time means a session is being timed. The service zeroes it
                    // after reading it, so a later ON_STOP sends nothing until a new start time is
                    // saved.
                    if (CommonData.getAdvanceSpecData() != null && CommonData.getAdvanceSpecData().getStart_time_milis() > 0) {
                        Intent intent = new Intent(this.context, AdvanceSpecService.class);
                        intent.putExtra("messageJson", CommonData.getAdvanceSpecData().getMessage());
                        intent.putExtra("isCtrSessionTime", true);
                        // On Android 8 and later a service started from the background must use
                        // startForegroundService, and AdvanceSpecService calls startForeground
                        // first to meet that.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            this.context.startForegroundService(intent);
                        }
                        else {
                            this.context.startService(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ON_DESTROY:
                Log.i(TAG, "OnDestroy");
                break;
            case ON_ANY:
                Log.i(TAG, "OnDestroy");
                break;
            default:
                break;
        }
    }
}
