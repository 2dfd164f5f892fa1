package obvalin.sdk;

import static com.sydedex.ChatServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static product.clicklabs.jugnoo.driver.DriverServerTest.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import obvalin.AgentServerTest;
import obvalin.activities.HomeActivity;
import obvalin.activities.LauncherActivity;
import obvalin.agent.sdk.R;

@RunWith(RobolectricTestRunner.class)
public class ObvalinNotificationConfigTest extends AgentServerTest {

    @Test
    public void aTaskPushShowsOnTheScreenInFrontAndInTheTrayBehind() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                started(launch("tok-agent-201"), HomeActivity.class)).setup();
        push(server.agents.taskPush("9002", 2));
        await(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Task 9002 was assigned to you: Oistins, Christ Church"));
        assertEquals("1", ((TextView) home.get().findViewById(R.id.tvNotificationCount)).getText().toString());

        home.pause();
        push(server.agents.taskPush("9002", 6));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Task 9002 was updated: Oistins, Christ Church", shadowOf(notification).getContentText().toString());
        assertEquals(LauncherActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
