package obvalin.activities;

import android.os.Bundle;
import android.widget.TextView;

import obvalin.agent.sdk.R;
import obvalin.model.Task;
import obvalin.structure.BaseActivity;

/**
 * The screen of a taxi task under way, in its plainest form (the ride itself comes with the task
 * screens): login routing opens it with the task (Task extra), whose id and status it shows.
 */
public class TaxiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_task_details);
        Task task = getIntent().getParcelableExtra(Task.class.getName());
        if (task != null) {
            ((TextView) findViewById(R.id.tvTaskId)).setText(task.getJob_id());
            ((TextView) findViewById(R.id.tvTaskStatus)).setText(task.getTaskStatusDescription());
        }
    }
}
