/*
 * Follows one push through the reports it sends to /chat/advance_spec: delivery when the push is
 * handled, opening when its notification's intent starts ChannelsActivity, and session time once
 * the process goes to the background. Opening shows the push's promotion as a dialog. The first
 * move to the background starts AdvanceSpecService in the foreground, and a second move starts no
 * service.
 */
package com.sydedex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.sydedex.ChatServerTest;
import com.sydedex.HippoConfig;
import com.sydedex.R;
import com.sydedex.activity.ChannelsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleListenerTest extends ChatServerTest {

    private void toBackground() {
        // The process lifecycle is a LifecycleRegistry, so events can be fed to it directly.
        // Resuming and then stopping is one move from the foreground to the background.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Test
    public void aPushIsReportedDeliveredAndOpenedAndItsSessionOnceTheAppGoesToTheBackground() throws Exception {
        JSONObject push = new JSONObject("{channel_id:301,title:'Support',message:'Your payout is on its way',"
                + "data:[{channel_id:301,title:'Weekend bonus',description:'Drive 20 rides, earn 50'}]}");
        HippoConfig.getInstance().handlePush(app, push);
        await(() -> requests("/chat/advance_spec", "is_delivered=1") == 1);

        // The notification is looked up under 301, the push's channel id.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(301);
        // Starts ChannelsActivity from the notification's saved intent, as a tap would.
        Robolectric.buildActivity(ChannelsActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
        await(() -> requests("/chat/advance_spec", "app_opened_through_push=1") == 1);
        assertEquals("Weekend bonus", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleTV)).getText().toString());

        toBackground();
        Intent report = shadowOf(app).getNextStartedService();
        // Robolectric only records the service start, so the service is created and started by
        // hand from that intent.
        AdvanceSpecService reporter = Robolectric.buildService(AdvanceSpecService.class, report).create().startCommand(0, 1).get();
        assertNotEquals(0, shadowOf(reporter).getLastForegroundNotification().icon);
        await(() -> requests("/chat/advance_spec", "ctr_session_time") == 1);

        // A second move to the background must start no further service.
        toBackground();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
