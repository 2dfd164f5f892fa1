/*
 * Covers how a task push reaches the agent. While home is in front, the push shows as a dialog and
 * raises the badge. While home is paused, it is posted to the tray with an intent to the launcher.
 * Both pushes are kept on the notifications screen. The second test checks that a tone chosen in
 * settings becomes the sound of the next tray notification. Ringtones is a content provider
 * registered under the MediaStore authority, so the tone list is filled from its single row.
 * Pushes go through DriverServerTest.push.
 */
package obvalin.sdk;

import static com.sydedex.ChatServerTest.await;
import static com.sydedex.ChatServerTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static product.clicklabs.jugnoo.driver.DriverServerTest.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import obvalin.AgentServerTest;
import obvalin.activities.HomeActivity;
import obvalin.activities.LauncherActivity;
import obvalin.activities.NotificationsActivity;
import obvalin.activities.SettingsActivity;
import obvalin.agent.sdk.R;

@RunWith(RobolectricTestRunner.class)
public class ObvalinNotificationConfigTest extends AgentServerTest {

    @Test
    public void aTaskPushShowsOnTheScreenInFrontAndInTheTrayBehind() throws Exception {
        // The intent returned by started builds a HomeActivity under a controller, so the test can
        // pause and resume it.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                started(launch("tok-agent-201"), HomeActivity.class)).setup();
        // The second argument selects the kind of task message. With 2 the text says the task was
        // assigned, with 6 that it was updated, as the expected texts show.
        push(server.agents.taskPush("9002", 2));
        await(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Task 9002 was assigned to you: Oistins, Christ Church"));
        assertEquals("1", ((TextView) home.get().findViewById(R.id.tvNotificationCount)).getText().toString());

        // With home paused, the next push goes to the tray instead of a dialog.
        home.pause();
        push(server.agents.taskPush("9002", 6));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Task 9002 was updated: Oistins, Christ Church", shadowOf(notification).getContentText().toString());
        // The tray entry opens the launcher rather than home directly.
        assertEquals(LauncherActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // both kept, on the notifications screen of home's menu
        home.resume();
        home.get().findViewById(R.id.tvNotifications).performClick();
        NotificationsActivity kept = next(home.get(), NotificationsActivity.class);
        RecyclerView list = laidOut(kept.findViewById(R.id.rvNotifications));
        // Both pushes are kept, including the one already shown as a dialog.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Dion, Oistins, Christ Church", ((TextView) list.getChildAt(0).findViewById(R.id.tvAddress)).getText().toString());
    }

    /** The device's ringtones: one, "Chime". */
    public static class Ringtones extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor has exactly the requested projection's columns, so whatever columns the
            // tone lookup asks for get a value.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only uris under the internal audio table get a row; any other uri gets an empty
            // cursor.
            if (uri.toString().startsWith(MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString())) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // The _ID column gets 7 and a quoted projection entry comes back without its
                    // quotes, so "abc" gives abc. Every other column reads Chime.
                    row[i] = projection[i].equals(MediaStore.Audio.Media._ID) ? 7 : projection[i].startsWith("\"") ? projection[i].replace("\"", "") : "Chime";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Reports the provider as created. The write and type methods below do nothing and
            // return null or 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aToneChosenInSettingsIsTheNextTrayNotificationsSound() throws Exception {
        // Registering under MediaStore.AUTHORITY sends this test's media queries to Ringtones.
        Robolectric.setupContentProvider(Ringtones.class, MediaStore.AUTHORITY);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                started(launch("tok-agent-201"), HomeActivity.class)).setup();
        // a tray notification with the default tone first
        home.pause();
        push(server.agents.taskPush("9002", 6));
        home.resume();
        home.get().findViewById(R.id.tvSettings).performClick();
        SettingsActivity settings = next(home.get(), SettingsActivity.class);
        settings.findViewById(R.id.rlNotificationTone).performClick();
        RecyclerView tones = laidOut(settings.findViewById(R.id.rvRingtones));
        // Clicking the row at index 1 names Chime in the settings row and hides the tone list.
        tones.getChildAt(1).performClick();
        assertEquals("Chime", ((TextView) settings.findViewById(R.id.tvNotificationTone)).getText().toString());
        assertEquals(View.GONE, tones.getVisibility());
        home.pause();
        // A second tray push after the choice is needed, because the sound is read from the newest
        // notification.
        push(server.agents.taskPush("9002", 6));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        // The sound sits on the notification's channel, and its uri ends in the provider's _ID, 7,
        // under the internal audio path.
        assertEquals(Uri.parse("content://media/internal/audio/media/7"), manager.getNotificationChannel(notification.getChannelId()).getSound());
    }
}
