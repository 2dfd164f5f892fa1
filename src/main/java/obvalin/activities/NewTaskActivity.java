/*
 * Shows today's pending new tasks as a list grouped by parent job, with tasks flagged "just now"
 * placed ahead of the rest. Task groups come either from the NewTaskData cached in AppManager or
 * from a getNewTasks request. populateData drops groups whose countdown has run out, tags each
 * task with a linking status and parent job id, and splits the tasks into two section lists.
 * render then joins the sections with placeholder headers into the adapter's list, or closes the
 * screen once nothing is left. refreshTaskList removes one job after an action and re-renders, and
 * each change to the groups is written back to AppManager so the cached copy matches what is
 * shown.
 */
package obvalin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import obvalin.adapter.NewTasksAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.dialog.ProgressDialog;
import obvalin.dialog.TaskNotificationDialog;
import obvalin.model.FullDayTaskData;
import obvalin.model.NewTask;
import obvalin.model.NewTaskData;
import obvalin.model.Task;
import obvalin.plugin.LinearLayoutManagerWithSmoothScroller;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.DateUtils;
import obvalin.utility.Log;
import obvalin.utility.Utils;

/**
 * Acts as the close-button click handler and as the listener that TaskNotificationDialog notifies
 * when a task's status changes.
 */
public final class NewTaskActivity extends BaseActivity implements View.OnClickListener, TaskNotificationDialog.Listener {

    private final String TAG = NewTaskActivity.class.getName();
    private RecyclerView rvNewTasks;
    private NewTaskData newTaskData;
    private AppManager appManager;
    private TextView tvNewTasks;
    private TextView tvNewTaskLabel;
    /**
     * Counts job groups (the outer lists), not single tasks; render uses it to decide whether the
     * label is plural.
     */
    private int newTasksCount;
    private NewTasksAdapter newTasksAdapter;
    /**
     * Stops refreshData from starting a second request while one is running; render clears it when
     * it finishes, and so does a failed getTaskDetails.
     */
    private boolean isRefreshing;
    /**
     * Set by setRefreshHome and used only once by performBackAction, which clears it after adding
     * the reason to the result intent.
     */
    private boolean isRefreshHome;
    private String reasonRefreshHome;
    /**
     * Holds what the adapter shows: the placeholder headers plus both section lists.
     */
    private ArrayList<NewTask> allTaskList;
    /**
     * Holds tasks whose just_now is not 1; latestTaskList holds those with just_now equal to 1.
     */
    private ArrayList<NewTask> timeSortedTasksList;
    private ArrayList<NewTask> latestTaskList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_new_task);
        initializeData();
    }

    /**
     * Runs from both onCreate and onNewIntent, so views and listeners are bound again each time.
     * Cached groups are shown straight away; an empty or missing cache leads to a fetch with the
     * loader shown.
     */
    private void initializeData() {
        appManager = getAppManager();
        rvNewTasks = (RecyclerView) findViewById(R.id.rvNewTasks);
        LinearLayoutManagerWithSmoothScroller newTaskLayoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        newTaskLayoutManager.setAutoMeasureEnabled(true);
        rvNewTasks.setLayoutManager(newTaskLayoutManager);
        tvNewTasks = (TextView) findViewById(R.id.tvNewTasks);
        tvNewTaskLabel = (TextView) findViewById(R.id.tvNewTaskLabel);
        // English shows the new_text string followed by the task term from callTaskas; other
        // languages use the fixed new_tasks string.
        String call = getAppManager().isEnglishLanguage(this)? Restring.getString(this,R.string.new_text) + " " + getAppManager().callTaskas(this) :Restring.getString(this,R.string.new_tasks);
        tvNewTaskLabel.setText(call);
        LinearLayout llClose = (LinearLayout) findViewById(R.id.llClose);
        llClose.setOnClickListener(this);
        if (appManager.getGlobalNewTaskData() != null) {
            newTaskData = appManager.getGlobalNewTaskData();
            if (Utils.isEmpty(newTaskData.getNewTasks())) {
                loadTasksFor(true);
            } else {
                newTasksCount = newTaskData.getNewTasks().size();
                populateData();
            }
        } else {
            loadTasksFor(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "on New Intent");
        initializeData();
    }

    /***
     * Load tasks for today's date.
     * @param showLoader to tell if progress loader is to be shown.
     */
    private void loadTasksFor(final boolean showLoader) {
        // Sends only the part of today's date string before the first space.
        String date = DateUtils.getInstance().getTodaysDate().split(" ")[0];
        CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("date", date)
                .build();
        RestClient.getApiInterface(this).getNewTasks(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, showLoader, false) {
            @Override
            public void success(final CommonResponse commonResponse) {
                try {
                    newTaskData = (NewTaskData) commonResponse.toResponseModel(NewTaskData.class);
                    if (newTaskData.getNewTasks() != null) {
                        // Copies the server's remaining seconds into parentJobTimer. This happens
                        // only on a fresh fetch, so later calls to getTimeLeftInSeconds count down
                        // from this fixed starting value.
                        for (List<NewTask> newTasksList : newTaskData.getNewTasks()) {
                            for (NewTask newTask : newTasksList) {
                                newTask.setParentJobTimer(newTask.getTime_left_in_seconds());
                            }
                        }
                    }
                    // If appManager has not been set yet, it is fetched here before the response
                    // is cached.
                    if (appManager != null) {
                        appManager.setGlobalNewTaskData(newTaskData);
                    } else {
                        appManager = getAppManager();
                        getAppManager().setGlobalNewTaskData(newTaskData);
                    }
                    // A response with no groups renders with null lists, which takes render's
                    // close path after 100 ms.
                    if (newTaskData.getNewTasks() == null) {
                        newTasksCount = 0;
                        render(null,null, 100,false);
                    } else {
                        newTasksCount = newTaskData.getNewTasks().size();
                        populateData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    render(null,null, 100,false);
                    Utils.snackBar(NewTaskActivity.this, Restring.getString(NewTaskActivity.this,R.string.failed_to_parse_response), NewTaskActivity.this.getWindow().getDecorView().findViewById(android.R.id.content), Codes.SnackBarType.ERROR);
                }
            }

            @Override
            public void failure(final APIError error) {
                render(null,null, 100,false);
            }
        });
    }

    /***
     * Populate data received in adapter and set in recycler view.
     */
    private void populateData() {
        try {
            // Both section lists are rebuilt on every call; refreshTaskList later edits these same
            // instances in place.
            timeSortedTasksList = new ArrayList<>();
            latestTaskList = new ArrayList<>();

            timeSortedTasksList.clear();
            latestTaskList.clear();

            ArrayList<List<NewTask>> expiredTasks = new ArrayList<>();

            if (newTaskData == null || Utils.isEmpty(newTaskData.getNewTasks())) {
                newTasksCount = 0;
            } else {

                // A whole group is dropped if any one of its tasks has expired, even when the
                // others still have time left.
                for (List<NewTask> tasks : newTaskData.getNewTasks()) {
                    boolean isTimeExpired = false;
                    for (NewTask task : tasks) {
                        long timeLeft = getTimeLeftInSeconds(task);
                        task.setTime_left_in_seconds(timeLeft);
                        Log.e(TAG, "After Calculation :: " + task.getJob_id() + "  " + task.isTimerExpired());
                        if (task.isTimerExpired()) {
                            isTimeExpired = task.isTimerExpired();
                        }
                    }
                    if (isTimeExpired) {
                        expiredTasks.add(tasks);
                    }
                }

                // Expired groups are removed from the shared data itself, and the count is reset
                // to the number of groups that remain.
                newTaskData.getNewTasks().removeAll(expiredTasks);
                newTasksCount = newTaskData.getNewTasks().size();
                appManager.setGlobalNewTaskData(newTaskData);
            }


            if (newTaskData != null && !Utils.isEmpty(newTaskData.getNewTasks())) {
                // A group of one task is marked ONLY_TASK. In a longer group, index 0 is
                // FIRST_TASK and the last index is LAST_TASK, while middle tasks keep the status
                // they already had; for a group of 3, that gives FIRST, unchanged, LAST.
                for (int i = 0; i < newTaskData.getNewTasks().size(); i++) {
                    List<NewTask> newTasksList = newTaskData.getNewTasks().get(i);
                    for (int j = 0; j < newTasksList.size(); j++) {
                        if (newTasksList.size() == 1)
                            newTasksList.get(j).setLinkedLineStatus(Constants.TASK_LINKING_STATUS.ONLY_TASK.status);
                        else if (j == 0)
                            newTasksList.get(j).setLinkedLineStatus(Constants.TASK_LINKING_STATUS.FIRST_TASK.status);
                        else if (j == (newTasksList.size() - 1))
                            newTasksList.get(j).setLinkedLineStatus(Constants.TASK_LINKING_STATUS.LAST_TASK.status);
                        // Every task in a group gets the first task's job id as its parent id;
                        // refreshTaskList removes tasks by this value.
                        newTasksList.get(j).setParentJobID(Utils.toInt(newTasksList.get(0).getJob_id()));
                        if (newTasksList.get(j).getJust_now() == 1) {
                            latestTaskList.add(newTasksList.get(j));
                        } else {
                            timeSortedTasksList.add(newTasksList.get(j));
                        }
                    }
                    rvNewTasks.setVisibility(View.VISIBLE);
                }
            }
            // Called even when both lists are empty, so render can close the screen.
            render(timeSortedTasksList,latestTaskList, 100,false);

        } catch (Exception e) {
            e.printStackTrace();
            render(null,null, 100,false);
            Utils.snackBar(NewTaskActivity.this, Restring.getString(NewTaskActivity.this,R.string.failed_to_parse_response), NewTaskActivity.this.getWindow().getDecorView().findViewById(android.R.id.content), Codes.SnackBarType.ERROR);
        }

    }

    /**
     * Works out the seconds left by taking the time since push_time (milliseconds) from
     * parentJobTimer (seconds). With a timer of 120 and a push 45 s ago, difference is 45 and 75
     * is returned. With a push 130 s ago, the task is marked expired and 120 is returned.
     */
    private long getTimeLeftInSeconds(NewTask newTask) {
        Log.e(TAG, "Job ID :: " + newTask.getJob_id() + " Parent Job Timer :: " + newTask.getParentJobTimer());
        Log.e(TAG, "Time Left In Seconds :: " + newTask.getTime_left_in_seconds());

        Log.e(TAG, "Push Time :: " + newTask.getPush_time());

        // When push_time or the timer is not positive, nothing is marked and the timer is returned
        // unchanged.
        if (newTask.getPush_time() > 0 && newTask.getParentJobTimer() > 0) {
            long currentTimeMilis = System.currentTimeMillis();
            // Integer division truncates to whole seconds, so a push less than a second ago gives
            // 0, which leaves the full timer.
            long difference = (currentTimeMilis - newTask.getPush_time()) / 1000;
            Log.e(TAG, "Current Time :: " + currentTimeMilis);
            Log.e(TAG, "Difference :: " + difference);
            if (newTask.getParentJobTimer() == 0) {
                newTask.setTimerExpired(true);
                Log.e(TAG, "Timer Expired");
            } else if (difference > 0) {
                if (difference < newTask.getParentJobTimer()) {
                    Log.e(TAG, "Timer Less");
                    return newTask.getParentJobTimer() - difference;
                } else if (difference >= newTask.getParentJobTimer()) {
                    Log.e(TAG, "Timer Greater");
                    newTask.setTimerExpired(true);
                }
            }
        }
        // Reached for expired tasks and for a zero or negative difference; the stored timer is
        // returned as it is.
        return newTask.getParentJobTimer();
    }

    public void setRefreshHome(String reasonRefreshHome, boolean isRefreshHome) {
        this.reasonRefreshHome = reasonRefreshHome;
        this.isRefreshHome = isRefreshHome;
    }

    /**
     * When there are no groups, or both sections are empty, this clears the cached groups, sets
     * RESULT_OK and hides the list. It then either fetches the day's tasks (only when isFromHome
     * and the launching intent's is_from_home extra are both true) or closes the screen after
     * delay ms. The label is still updated after that.
     */
    private synchronized void render(ArrayList<NewTask> timeSortedTasksList, ArrayList<NewTask> latestTaskList, final int delay, boolean isFromHome) {
        try {
            Log.e(TAG, "render");
            if (newTasksCount <= 0 || (Utils.isEmpty(timeSortedTasksList) && Utils.isEmpty(latestTaskList))) {
                if (getAppManager().getGlobalNewTaskData() != null)
                    getAppManager().getGlobalNewTaskData().setNewTasks(null);
                setResult(RESULT_OK);
                rvNewTasks.setVisibility(View.GONE);
                if (isFromHome && getIntent().getBooleanExtra("is_from_home", false)) {
                    getTaskDetails();
                } else {
                    new Handler().postDelayed(this::performBackAction, delay);
                }
            }

            tvNewTasks.setText(String.valueOf(newTasksCount));
            // English labels add the s_word suffix when there is more than one group; other
            // languages switch between the new_tasks and new_task strings.
            if (newTasksCount > 1) {
                String call = getAppManager().isEnglishLanguage(this)?Restring.getString(this,R.string.new_text) + " " + getAppManager().callTaskas(this)+Restring.getString(this,R.string.s_word):Restring.getString(this,R.string.new_tasks);
                tvNewTaskLabel.setText(call);
            } else {
                String call = getAppManager().isEnglishLanguage(this)?Restring.getString(this,R.string.new_text) + " " + getAppManager().callTaskas(this):Restring.getString(this,R.string.new_task);
                tvNewTaskLabel.setText(call);
            }

            allTaskList = new ArrayList<>();
            if (latestTaskList != null && !latestTaskList.isEmpty()) {
                // A placeholder NewTask marked as dummy with just_now 1 heads the "just now"
                // section.
                NewTask newTask=new NewTask();
                newTask.setDummyTask(true);
                newTask.setJust_now(1);
                allTaskList.add(newTask);
                allTaskList.addAll(latestTaskList);
            }

            if (timeSortedTasksList != null && !timeSortedTasksList.isEmpty()) {
                // The second header is added only when both sections have tasks. For example, 2
                // latest tasks and 3 others give 7 items: header, 2, header, 3. Three tasks with
                // none latest give exactly those 3 items and no header.
                if (latestTaskList != null && !latestTaskList.isEmpty()){
                    NewTask newTask=new NewTask();
                    newTask.setDummyTask(true);
                    newTask.setJust_now(0);
                    allTaskList.add(newTask);
                }
                allTaskList.addAll(timeSortedTasksList);
            }

            if (!allTaskList.isEmpty()) {
                rvNewTasks.setVisibility(View.VISIBLE);
                // The adapter is created once; later renders hand it the new list through
                // refreshDataAdapterSet.
                if (newTasksAdapter == null) {
                    newTasksAdapter = new NewTasksAdapter(this, allTaskList, newTaskData);
                    rvNewTasks.setAdapter(newTasksAdapter);
                } else {
                    newTasksAdapter.refreshDataAdapterSet(rvNewTasks, allTaskList, newTaskData);
                }
            } else {
                rvNewTasks.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            rvNewTasks.setVisibility(View.GONE);
            new Handler().postDelayed(this::performBackAction, delay);
        }
        // Cleared after every render, on both the normal and the exception path.
        isRefreshing = false;
    }

    /**
     * Requests the full day's tasks (version v2) and joins routed_tasks and then data into one
     * flat list.
     */
    private void getTaskDetails() {
        CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("date", DateUtils.getInstance().getTodaysDate().split(" ")[0])
                .add("version", "v2")
                .build();
        RestClient.getApiInterface(this).viewTaskForDate(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, false, false) {
            @Override
            public void success(final CommonResponse commonResponse) {
                // No loader is requested for this call, so any progress dialog left over from
                // earlier is dismissed here.
                ProgressDialog.dismiss();
                try {
                    FullDayTaskData fullDayTaskData = (FullDayTaskData) commonResponse.toResponseModel(FullDayTaskData.class);
                    List<List<Task>> tasks = new ArrayList<>();
                    ArrayList<Task> totalTasks = new ArrayList<>();
                    if (fullDayTaskData.getRouted_tasks() != null && !fullDayTaskData.getRouted_tasks().isEmpty())
                        tasks.addAll(fullDayTaskData.getRouted_tasks());
                    if (fullDayTaskData.getData() != null && !fullDayTaskData.getData().isEmpty())
                        tasks.addAll(fullDayTaskData.getData());
                    for (List<Task> taskList : tasks) {
                        totalTasks.addAll(taskList);
                    }
                    // Exactly one task, a taxi task in progress, is returned to the caller as a
                    // Parcelable extra, and the home-refresh result from performBackAction is not
                    // used. A failed cast falls into the catch block and closes the screen
                    // normally.
                    if (totalTasks.size() == 1 && totalTasks.get(0).isTaxiTask() && totalTasks.get(0).isInProgress()) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Task.class.getName(), (Parcelable) totalTasks.get(0));

                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        performBackAction();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    performBackAction();
                }
            }

            @Override
            public void failure(final APIError error) {
                // A failed request clears the shared new-task data completely before the screen
                // closes.
                isRefreshing = false;
                AppManager.getInstance().setGlobalNewTaskData(null);
                performBackAction();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back press and the close button both ask the home screen to refresh, each giving its own
        // reason string.
        setRefreshHome("home_refresh_new_task_on_back_pressed", true);
        getAppManager().logFirebaseEvent("action_settings_android_back");
        performBackAction();
    }

    /***
     * Sets the home refresh result if requested and closes the screen.
     */
    public void performBackAction() {
        // The result intent targets HomeActivity and carries the refresh reason; both flags are
        // reset so a later call only finishes.
        if (isRefreshHome) {
            Intent settingsIntent = new Intent(this, HomeActivity.class);
            settingsIntent.putExtra("home_refresh", reasonRefreshHome);
            setResult(RESULT_OK, settingsIntent);
            isRefreshHome = false;
            reasonRefreshHome = null;
        }
        finish();
        // finish does not stop this method, so the adapter's countdown timers are still cleared
        // and the slide-down animation is still applied.
        if (newTasksAdapter != null)
            newTasksAdapter.clearCounterTimers();
        overridePendingTransition(R.anim.tkn_stay, R.anim.tkn_slide_out_down);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llClose) {
            setRefreshHome("home_refresh_new_task_on_cross_clicked", true);
            performBackAction();
        }
    }

    /**
     * Does nothing while a refresh is already running; otherwise fetches again, with the loader
     * shown only if asked.
     */
    public void refreshData(boolean isShowProgress) {
        if (!isRefreshing) {
            isRefreshing = true;
            loadTasksFor(isShowProgress);
        }
    }

    /**
     * After an action on one job, this removes every task whose parentJobID equals jobId from the
     * section chosen by just_now, then removes the group in the shared data that holds a task with
     * that job id. For groups [[5,6],[9]] and jobId 5, both tasks with parent 5 leave their
     * section, the first group is removed and the count becomes 1.
     */
    public void refreshTaskList(int jobId, int just_now, int delay, boolean isFromHome) {
        try {
            Log.e(TAG, "Refresh Tasklist");
            if (just_now == 1) {
                ArrayList<NewTask> list = new ArrayList<>();
                for (NewTask task : latestTaskList) {
                    if (task.getParentJobID() != jobId) {
                        list.add(task);
                    }
                }
                latestTaskList.clear();
                if (list.size() > 0) {
                    latestTaskList.addAll(list);
                }
            } else {
                ArrayList<NewTask> list = new ArrayList<>();
                for (NewTask task : timeSortedTasksList) {
                    if (task.getParentJobID() != jobId) {
                        list.add(task);
                    }
                }
                timeSortedTasksList.clear();
                if (list.size() > 0) {
                    timeSortedTasksList.addAll(list);
                }
            }

            // This decrement holds only when there is no shared data; otherwise the count is
            // recalculated from the remaining groups below.
            --newTasksCount;
            if (newTaskData != null && !Utils.isEmpty(newTaskData.getNewTasks())) {
                List<NewTask> newTasksList = null;

                // The break leaves only the inner loop, so the search goes on and the last group
                // that matches is the one removed.
                for (List<NewTask> tasks : newTaskData.getNewTasks()) {
                    for (int j = 0; j < tasks.size(); j++) {
                        if (tasks.get(j).getJob_id().equalsIgnoreCase(String.valueOf(jobId))) {
                            newTasksList = tasks;
                            break;
                        }
                    }
                }

                if (newTasksList != null) {
                    newTaskData.getNewTasks().remove(newTasksList);
                    appManager.setGlobalNewTaskData(newTaskData);
                }
                newTasksCount = newTaskData.getNewTasks().size();
            }
            // Set just before render, which clears it again when done, so no refreshData call can
            // start during the render.
            isRefreshing = true;
            tvNewTasks.setText(String.valueOf(newTasksCount));
            render(timeSortedTasksList, latestTaskList, delay, isFromHome);
        } catch (Exception e) {
            e.printStackTrace();
            isRefreshing = true;
            render(timeSortedTasksList, latestTaskList, delay, isFromHome);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Status codes 1 and 2 reuse the cached groups and run populateData again, which also checks
     * for expired timers again; any other code, or no cached data, starts a silent refetch.
     */
    @Override
    public void onTaskStatusChanged(int appState, Bundle bundle) {
        if (appState == 1 || appState == 2) {
            Log.e(TAG, "onTaskStatusChanged");
            if (appManager.getGlobalNewTaskData() != null) {
                newTaskData = appManager.getGlobalNewTaskData();
                if (newTaskData != null && newTaskData.getNewTasks() != null)
                    newTasksCount = newTaskData.getNewTasks().size();
                else
                    newTasksCount = 0;
                populateData();
            } else {
                refreshData(false);
            }
        }
        else {
            refreshData(false);
        }
    }
}
