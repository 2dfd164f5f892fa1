/*
 * Receives a broadcast and, only when its action extra is hungupCall, logs the call's muid and
 * stops OngoingCallService, whose onDestroy removes the notification.
 */
package com.sydedex.calling.confcall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydedex.utils.HippoLog;

/**
 * Told by the call screen when a call is hung up: the ongoing-call notification goes.
 */
public class HungUpBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored; calling equals on the constant also copes with a missing
        // extra.
        if ("hungupCall".equals(intent.getStringExtra("action"))) {
            HippoLog.e("HungUpBroadcast", "call " + intent.getStringExtra("muid") + " hung up");
            context.stopService(new Intent(context, OngoingCallService.class));
        }
    }
}
