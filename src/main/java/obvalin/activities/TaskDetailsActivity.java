package obvalin.activities;

import android.os.Bundle;
import android.widget.TextView;

import obvalin.agent.sdk.R;
import obvalin.dialog.OtpDialog;
import obvalin.listener.OtpListener;
import obvalin.model.Task;
import obvalin.structure.BaseActivity;

/**
 * A task's screen in its plainest form (the task's details, fields and actions come with the task
 * screens): the task of the "job_id" extra, its id and status. AppManager's auto-arrival reads and
 * sets its task and changes the status through performChangeTaskStatus; otpDialog is the
 * customer's OTP dialog while one is open.
 */
public class TaskDetailsActivity extends BaseActivity {

    public OtpDialog otpDialog;
    private Task currentTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_task_details);
        setCurrentTask(getAppManager().getCurrentTask(this, getIntent().getStringExtra("job_id")));
    }

    public Task getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(Task currentTask) {
        this.currentTask = currentTask;
        if (currentTask != null) {
            ((TextView) findViewById(R.id.tvTaskId)).setText(currentTask.getJob_id());
            ((TextView) findViewById(R.id.tvTaskStatus)).setText(currentTask.getTaskStatusDescription());
        }
    }

    /**
     * The status change goes ahead for the current task: the listener hears it as a passed OTP
     * check (the check itself comes with the task screen).
     */
    public void performChangeTaskStatus(boolean isAutoArrival, String reason, boolean isFailed, OtpListener otpListener) {
        otpListener.onOtpSuccess(currentTask);
    }
}
