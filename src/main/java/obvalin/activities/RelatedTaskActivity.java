/*
 * Fetches the related tasks of the job passed as "job_id" and shows them with TasksAsListAdapter,
 * in the same list that getParentTaskList exposes. When the adapter reports a tapped task through
 * showTaskDetails, the job id and its editable flag go back as the result and the screen closes. A
 * failed request closes the screen without setting a result.
 */
package obvalin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import obvalin.adapter.TasksAsListAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.model.Task;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.Transition;

/**
 * The tasks of a task's pickup and delivery group (get_related_tasks_fleet), as a list; a tapped
 * task goes back to the task screen, which shows it. Started with the task's "job_id".
 */
public class RelatedTaskActivity extends BaseActivity {

    /**
     * Final and shared with the adapter, so the response is added into this list rather than
     * replacing it.
     */
    private final ArrayList<Task> parentTaskList = new ArrayList<>();
    private TasksAsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_related_tasks);
        ((TextView) findViewById(R.id.tvTitle)).setText(Restring.getString(this, R.string.tkn_related_tasks));
        findViewById(R.id.llBack).setOnClickListener(v -> onBackPressed());
        RecyclerView rvTasks = findViewById(R.id.rvTasks);
        rvTasks.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TasksAsListAdapter(this, parentTaskList, false);
        rvTasks.setAdapter(adapter);
        CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("job_id", getIntent().getStringExtra("job_id"))
                .build();
        RestClient.getApiInterface(this).getRelatedTask(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                // The response is read as an array of tasks; appending them to the shared list and
                // then refreshing the adapter shows them.
                parentTaskList.addAll(Arrays.asList((Task[]) commonResponse.toResponseModel(Task[].class)));
                adapter.refreshAdapterDataSet(parentTaskList);
            }

            @Override
            public void failure(APIError error) {
                // With no related tasks to show the screen closes. No result is set, so the caller
                // gets a cancellation.
                Transition.exit(RelatedTaskActivity.this);
            }
        });
    }

    public ArrayList<Task> getParentTaskList() {
        return parentTaskList;
    }

    /**
     * The task screen shows the tapped task, which TasksAsListAdapter made the current one.
     */
    public void showTaskDetails(boolean isTaskEditable, String jobId) {
        // TaskDetailsActivity reads both extras on return: it keeps the editable flag and shows
        // the task with this job id.
        setResult(RESULT_OK, new Intent().putExtra("job_id", jobId).putExtra("is_task_editable", isTaskEditable));
        Transition.exit(this);
    }
}
