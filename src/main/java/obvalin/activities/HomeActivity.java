/*
 * Builds the agent's home screen in onCreate: the title and duty status from the fleet info, the
 * notification count, the task list and the side menu, and then it loads today's tasks. Every
 * refresh goes through loadTasks. It fetches the day, merges the routed and the ordinary task
 * groups, sorts them by time and hands them to setTimeSortedTasksList. The local broadcast
 * receiver, the push dialog listener and onActivityResult all call it. The current list is state
 * shared by the adapter and getParentTaskList, and the receiver registered in onCreate must be
 * unregistered in onDestroy.
 */
package obvalin.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import obvalin.adapter.TasksAsListAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.AccessControl;
import obvalin.appdata.Codes;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.customview.DynamicSideMenuView;
import obvalin.database.NotificationOperations;
import obvalin.dialog.TaskNotificationDialog;
import obvalin.model.DynamicMenuOptions;
import obvalin.model.Filters;
import obvalin.model.FleetInfo;
import obvalin.model.FullDayTaskData;
import obvalin.model.Task;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.DateUtils;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

/**
 * The agent's home: name, duty status, the count of kept pushes, and today's tasks in time order
 * (TasksAsListAdapter opens a task, or a ride on TaxiActivity). The list is fetched again when a
 * screen broadcasts "home_refresh_data", when a push about a task comes while home is in front,
 * and when a screen it opened comes back; the new-task offers may give back the ride now under
 * way, which opens. Its menu opens the creation of tasks (CreateTaskActivity, where the account
 * allows it), the jobs open to freelancers, the agent's earnings (where the account shows them),
 * its profile and, where the account pays through Stripe, its payouts (from there, the bank details).
 */
public class HomeActivity extends BaseActivity implements TaskNotificationDialog.Listener {

    /**
     * Each load replaces this list through setTimeSortedTasksList rather than editing it.
     * TasksAsListAdapter gets the same list, and getParentTaskList searches whichever list is
     * current. It starts empty, so nothing shows until the first load answers.
     */
    private ArrayList<Task> timeSortedTasksList = new ArrayList<>();
    private TasksAsListAdapter tasksAdapter;
    /**
     * Kept in a field so onDestroy can unregister the same instance it registered; any
     * "home_refresh_data" broadcast, whatever its extras, reloads the whole day.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadTasks();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_home);
        // The info passed by the starting screen wins and the stored one is the fallback. When
        // both are absent the title is blank and every entry gated on the account stays hidden.
        FleetInfo fleetInfo = getIntent().getParcelableExtra(FleetInfo.class.getName());
        if (fleetInfo == null) {
            fleetInfo = getAppManager().getFleetInfo(this);
        }
        ((TextView) findViewById(R.id.tvHomeTitle)).setText(fleetInfo == null ? "" : Utils.assign(fleetInfo.getName()));
        setFleetStatus(getAppManager().getFleetStatus(this));
        manageNotificationBadge();
        RecyclerView rvTasks = findViewById(R.id.rvTasks);
        rvTasks.setLayoutManager(new LinearLayoutManager(this));
        tasksAdapter = new TasksAsListAdapter(this, timeSortedTasksList, false);
        rvTasks.setAdapter(tasksAdapter);
        // Each entry's last argument decides whether it shows. With no fleet info, task creation
        // and earnings hide while freelancer jobs, profile and the other entries still show.
        menuEntry(R.id.tvCreateTask, R.string.add_new_task, CreateTaskActivity.class, Codes.Request.OPEN_ADD_TASK_ACTIVITY, fleetInfo != null && fleetInfo.isCreateTaskEnable());
        menuEntry(R.id.tvFreelancer, R.string.tkn_freelancer_jobs, FreeLancerTaskActivity.class, Codes.Request.OPEN_FREELANCER_ACTIVITY, true);
        menuEntry(R.id.tvProfile, R.string.my_profile, ProfileActivity.class, Codes.Request.OPEN_PROFILE_ACTIVITY, true);
        TextView tvStripe = findViewById(R.id.tvStripe);
        tvStripe.setText(Restring.getString(this, R.string.stripe_connect));
        tvStripe.setVisibility(fleetInfo != null && fleetInfo.isStripeConnect() ? View.VISIBLE : View.GONE);
        // Built once and reused by every click, so StripeHistoryActivity always gets
        // is_from_side_menu set to true.
        Bundle fromMenu = new Bundle();
        fromMenu.putBoolean("is_from_side_menu", true);
        tvStripe.setOnClickListener(v -> Transition.transitForResult(this, StripeHistoryActivity.class, Codes.Request.OPENED_HISTORY_ACTIVITY, fromMenu));
        menuEntry(R.id.tvEarnings, R.string.earnings, EarningsActivity.class, Codes.Request.OPEN_EARNING_ACTIVITY, fleetInfo != null && fleetInfo.isEarningsEnable());
        // Request code 0 makes menuEntry use a plain transit, so returning from the wallet brings
        // no result and does not reload the tasks.
        menuEntry(R.id.tvWallet, R.string.agent_wallet, AgentWalletActivity.class, 0, true);
        // Shown only when AccessControl lets this agent read its schedule.
        menuEntry(R.id.tvSchedule, R.string.tkn_schedule, ScheduleActivity.class, Codes.Request.OPEN_AVAILABILITY_ACTIVITY, AccessControl.isReadSchedule(this));
        menuEntry(R.id.tvNotifications, R.string.tkn_notifications, NotificationsActivity.class, Codes.Request.OPEN_NOTIFICATION_ACTIVITY, true);
        menuEntry(R.id.tvSettings, R.string.tkn_settings, SettingsActivity.class, Codes.Request.OPEN_SETTINGS_ACTIVITY, true);
        LinearLayout llSideMenu = findViewById(R.id.llSideMenu);
        // Dynamic entries are appended after the fixed entries already in the layout, one view per
        // option, in the list's order.
        if (fleetInfo != null && fleetInfo.getDynamicMenuOptions() != null) {
            for (DynamicMenuOptions option : fleetInfo.getDynamicMenuOptions()) {
                llSideMenu.addView(new DynamicSideMenuView(this).render(option));
            }
        }
        // Registered before the first load and kept until onDestroy, so broadcasts sent while
        // other screens are on top still reload the list here.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("home_refresh_data"));
        loadTasks();
    }

    /**
     * An entry of the menu that opens its screen (for a result, when it has a request code), or
     * none when the account does not offer it; the account's web pages come after them.
     */
    private void menuEntry(int viewId, int textId, Class<?> screen, int requestCode, boolean shown) {
        TextView entry = findViewById(viewId);
        entry.setText(Restring.getString(this, textId));
        entry.setVisibility(shown ? View.VISIBLE : View.GONE);
        entry.setOnClickListener(v -> {
            // Zero means no result is wanted; any other code routes the return through
            // onActivityResult, which reloads the tasks.
            if (requestCode == 0) {
                Transition.transit(this, screen);
            } else {
                Transition.transitForResult(this, screen, requestCode, null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so no broadcast reaches the screen after it is
        // destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * Today's tasks, routed and the others, in time order.
     */
    private void loadTasks() {
        // Only the text before the first space of today's date string is sent as the date.
        CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("date", DateUtils.getInstance().getTodaysDate().split(" ")[0])
                .add("version", "v2")
                .build();
        // Each answer overwrites the list, so when two loads are in flight the one that answers
        // last wins.
        RestClient.getApiInterface(this).viewTaskForDate(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, false, false) {
            @Override
            public void success(CommonResponse commonResponse) {
                FullDayTaskData fullDayTaskData = (FullDayTaskData) commonResponse.toResponseModel(FullDayTaskData.class);
                ArrayList<List<Task>> groups = new ArrayList<>();
                // Both parts arrive as groups of tasks, and a null part is skipped, so a day with
                // neither part gives an empty list.
                if (fullDayTaskData.getRouted_tasks() != null) {
                    groups.addAll(fullDayTaskData.getRouted_tasks());
                }
                if (fullDayTaskData.getData() != null) {
                    groups.addAll(fullDayTaskData.getData());
                }
                // The groups are flattened. Routed tasks come first, which only decides the order
                // of tasks with equal times, because the sort below is stable.
                ArrayList<Task> tasks = new ArrayList<>();
                for (List<Task> group : groups) {
                    tasks.addAll(group);
                }
                // Orders the tasks by the natural ordering of getJob_time, earliest first.
                tasks.sort(Comparator.comparing(Task::getJob_time));
                setTimeSortedTasksList(tasks);
            }

            @Override
            public void failure(APIError error) {
                // A failed load empties the list and shows the no-tasks label instead of keeping
                // the old tasks.
                setTimeSortedTasksList(new ArrayList<>());
            }
        });
    }

    public void setFleetStatus(boolean isOnDuty) {
        ((TextView) findViewById(R.id.tvDutyStatus)).setText(Restring.getString(this, isOnDuty ? R.string.on_duty : R.string.off_duty));
    }

    /**
     * Shows the count of kept pushes; the push service calls it from its own thread.
     */
    public void manageNotificationBadge() {
        // The count is read on the calling thread; only the change of text is posted to the UI
        // thread, where views must be touched.
        long count = new NotificationOperations(this).getNotificationCount();
        runOnUiThread(() -> ((TextView) findViewById(R.id.tvNotificationCount)).setText(String.valueOf(count)));
    }

    public ArrayList<Task> getTimeSortedTaskList() {
        return timeSortedTasksList;
    }

    public void setTimeSortedTasksList(ArrayList<Task> timeSortedTasksList) {
        // The field, the adapter and the empty label change together; the label shows exactly when
        // the new list has no task.
        this.timeSortedTasksList = timeSortedTasksList;
        tasksAdapter.refreshAdapterDataSet(timeSortedTasksList);
        findViewById(R.id.tvNoTasks).setVisibility(timeSortedTasksList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The task list's filters, as the agent last saved them.
     */
    public Filters getFilter() {
        return Dependencies.getFilters(this);
    }

    /**
     * The listed tasks of the task's pickup and delivery group, in time order.
     */
    public ArrayList<Task> getParentTaskList(Task task) {
        ArrayList<Task> group = new ArrayList<>();
        // A task with no pickup and delivery relationship has no group, so an empty list comes
        // back without a scan.
        if (Utils.isEmpty(task.getPickup_delivery_relationship())) {
            return group;
        }
        // Scanning the time-sorted list keeps the group in time order. Tasks match by equal
        // relationship text, and the task itself is included when it is in the list.
        for (Task listed : timeSortedTasksList) {
            if (task.getPickup_delivery_relationship().equals(listed.getPickup_delivery_relationship())) {
                group.add(listed);
            }
        }
        return group;
    }

    @Override
    public void onTaskStatusChanged(int flag, Bundle bundle) {
        // Any status change the push dialog reports reloads the whole day, whatever the flag.
        loadTasks();
    }

    /**
     * The offers screen gives back the ride its accepted offer started, which opens, and the profile
     * the agent as edited, whose name shows; every screen opened from here may have changed the
     * day's tasks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both extras are read whatever the request; a null data intent, as after a plain back
        // press, leaves both null.
        Task ride = data == null ? null : data.getParcelableExtra(Task.class.getName());
        FleetInfo profile = data == null ? null : data.getParcelableExtra(FleetInfo.class.getName());
        if (requestCode == Codes.Request.OPEN_PROFILE_ACTIVITY && profile != null) {
            ((TextView) findViewById(R.id.tvHomeTitle)).setText(Utils.assign(profile.getName()));
        }
        // Only the offers screen's result opens the ride. TaxiActivity is itself opened for a
        // result, so its return reloads the list too.
        if (requestCode == Codes.Request.OPEN_NEW_TASK_ACTIVITY && ride != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(Task.class.getName(), ride);
            Transition.transitForResult(this, TaxiActivity.class, Codes.Request.OPEN_TAXI_ACTIVITY, bundle);
        }
        // Runs for every result, cancelled ones included, since the screen that closed may have
        // changed the day's tasks.
        loadTasks();
    }
}
