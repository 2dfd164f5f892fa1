/*
 * Shows the name of the current notification tone and, when its row is tapped, a list of ringtones
 * from RingtoneAdapter. The adapter reports the choice through closeNotificationSoundChooser,
 * which hides the list and shows the chosen name.
 */
package obvalin.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import obvalin.adapter.RingtoneAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;
import obvalin.structure.BaseActivity;
import obvalin.utility.Transition;

/**
 * The SDK's settings: the tone of its notifications, picked from the device's ringtones
 * (RingtoneAdapter).
 */
public class SettingsActivity extends BaseActivity implements RingtoneAdapter.RingtoneSelected {

    private TextView tvNotificationTone;
    private RecyclerView rvRingtones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_settings);
        ((TextView) findViewById(R.id.tvTitle)).setText(Restring.getString(this, R.string.tkn_settings));
        findViewById(R.id.llBack).setOnClickListener(v -> Transition.exit(this));
        ((TextView) findViewById(R.id.tvNotificationToneLabel)).setText(Restring.getString(this, R.string.tkn_notification_tone));
        tvNotificationTone = findViewById(R.id.tvNotificationTone);
        // The name comes from AppManager, so it shows the tone saved before this screen opened.
        tvNotificationTone.setText(getAppManager().getNotificationToneName(this));
        rvRingtones = findViewById(R.id.rvRingtones);
        rvRingtones.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.rlNotificationTone).setOnClickListener(v -> {
            // A new adapter on each tap, so the list is built again every time it opens.
            rvRingtones.setAdapter(new RingtoneAdapter(this));
            rvRingtones.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void closeNotificationSoundChooser(String notificationSound) {
        // This method only hides the list and changes the shown name; it does not store the tone.
        rvRingtones.setVisibility(View.GONE);
        tvNotificationTone.setText(notificationSound);
    }
}
