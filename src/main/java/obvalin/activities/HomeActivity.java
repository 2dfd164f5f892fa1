package obvalin.activities;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;
import obvalin.database.NotificationOperations;
import obvalin.model.FleetInfo;
import obvalin.model.Task;
import obvalin.structure.BaseActivity;
import obvalin.utility.Utils;

/**
 * The agent's home once signed in, in its plainest form (its task list and menu come with the
 * task screens): the agent's name, whether on duty, and how many pushes are kept. AppManager and
 * the push handling reach it through setFleetStatus, manageNotificationBadge and the time-sorted
 * tasks that auto-arrival reads and updates.
 */
public class HomeActivity extends BaseActivity {

    private ArrayList<Task> timeSortedTasksList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_home);
        FleetInfo fleetInfo = getIntent().getParcelableExtra(FleetInfo.class.getName());
        if (fleetInfo == null) {
            fleetInfo = getAppManager().getFleetInfo(this);
        }
        ((TextView) findViewById(R.id.tvHomeTitle)).setText(fleetInfo == null ? "" : Utils.assign(fleetInfo.getName()));
        setFleetStatus(getAppManager().getFleetStatus(this));
        manageNotificationBadge();
    }

    public void setFleetStatus(boolean isOnDuty) {
        ((TextView) findViewById(R.id.tvDutyStatus)).setText(Restring.getString(this, isOnDuty ? R.string.on_duty : R.string.off_duty));
    }

    /**
     * Shows the count of kept pushes; the push service calls it from its own thread.
     */
    public void manageNotificationBadge() {
        long count = new NotificationOperations(this).getNotificationCount();
        runOnUiThread(() -> ((TextView) findViewById(R.id.tvNotificationCount)).setText(String.valueOf(count)));
    }

    public ArrayList<Task> getTimeSortedTaskList() {
        return timeSortedTasksList;
    }

    public void setTimeSortedTasksList(ArrayList<Task> timeSortedTasksList) {
        this.timeSortedTasksList = timeSortedTasksList;
    }
}
