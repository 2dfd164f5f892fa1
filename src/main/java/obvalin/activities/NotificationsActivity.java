/*
 * Lists the notifications stored on the device. onCreate reads them all once from
 * NotificationOperations, hands them to NotificationsAdapter and shows an empty label when there
 * are none.
 */
package obvalin.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obvalin.adapter.NotificationsAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;
import obvalin.database.NotificationOperations;
import obvalin.model.AppNotification;
import obvalin.structure.BaseActivity;
import obvalin.utility.Transition;

/**
 * The pushes kept on the device about the agent's tasks, the newest first.
 */
public class NotificationsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_notifications);
        ((TextView) findViewById(R.id.tvTitle)).setText(Restring.getString(this, R.string.tkn_notifications));
        findViewById(R.id.llBack).setOnClickListener(v -> Transition.exit(this));
        // Read only once, so a push that arrives while this screen is open does not appear until
        // the screen is opened again.
        ArrayList<AppNotification> notifications = new NotificationOperations(this).getAllNotifications();
        RecyclerView rvNotifications = findViewById(R.id.rvNotifications);
        rvNotifications.setLayoutManager(new LinearLayoutManager(this));
        rvNotifications.setAdapter(new NotificationsAdapter(this, notifications));
        // The label's visibility is set once, matching the list read above.
        findViewById(R.id.tvNoNotifications).setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
