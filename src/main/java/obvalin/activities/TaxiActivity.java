/*
 * Moves one taxi task forward a step at a time. The header shows the step the button will send,
 * and a tap posts that step through changeJobStatus. The server's answer then replaces the held
 * task and redraws the header. Progress is never tracked apart from the held task's status, so
 * whatever the server returns decides the next step.
 */
package obvalin.activities;

import android.os.Bundle;

import obvalin.agent.sdk.R;
import obvalin.appdata.Constants;
import obvalin.model.Extras;
import obvalin.model.FleetInfo;
import obvalin.model.Task;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

/**
 * A ride (a taxi task, the Task extra): the customer and the address, and the ride's next step —
 * arrived, started, then completed; a completed ride shows its invoice (RideCompletedWebView)
 * where the server sends one, else its summary (TaskEarningDetailsActivity), then home.
 */
public class TaxiActivity extends BaseActivity {

    private Task task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_taxi);
        // The rest of the screen reads this task straight away, so the intent must carry it under
        // the Task class name.
        task = getIntent().getParcelableExtra(Task.class.getName());
        findViewById(R.id.btnNextStatus).setOnClickListener(v -> changeStatus());
        TaskDetailsActivity.showHeader(this, task, nextStatus());
    }

    /**
     * Maps ACCEPTED to ARRIVED, ARRIVED to STARTED and STARTED to SUCCESSFUL; every other status,
     * a finished ride included, gives null, and that null is what the header and a further tap
     * then get.
     */
    private Constants.TaskStatus nextStatus() {
        switch (task.getTaskStatus()) {
            case ACCEPTED:
                return Constants.TaskStatus.ARRIVED;
            case ARRIVED:
                return Constants.TaskStatus.STARTED;
            case STARTED:
                return Constants.TaskStatus.SUCCESSFUL;
            default:
                return null;
        }
    }

    private void changeStatus() {
        // The step is captured before the request so that success compares against what was sent,
        // not against the next step of the task that comes back.
        Constants.TaskStatus status = nextStatus();
        RestClient.getApiInterface(this).changeJobStatus(TaskDetailsActivity.statusParams(this, task.getJob_id(), status)).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                // nextStatus now reads the answer's task, so the ride advances only as far as the
                // server reports; sending ARRIVED and getting ARRIVED back makes the next tap send
                // STARTED.
                task = (Task) commonResponse.toResponseModel(Task.class);
                TaskDetailsActivity.showHeader(TaxiActivity.this, task, nextStatus());
                if (status == Constants.TaskStatus.SUCCESSFUL) {
                    Bundle bundle = new Bundle();
                    // Invoice extras take precedence; only without them does the ride go to the
                    // earnings summary, flagged as a taxi task.
                    if (task.getFields() != null && task.getFields().hasExtras()) {
                        bundle.putParcelable(Extras.class.getName(), task.getFields().getExtras());
                        Transition.transit(TaxiActivity.this, RideCompletedWebView.class, bundle);
                    } else {
                        bundle.putString("job_id", task.getJob_id());
                        bundle.putBoolean("is_taxi_task", true);
                        bundle.putParcelable(FleetInfo.class.getName(), getAppManager().getFleetInfo(TaxiActivity.this));
                        Transition.transit(TaxiActivity.this, TaskEarningDetailsActivity.class, bundle);
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                // The held task is left as it was, so another tap resends the same step.
                Utils.snackBar(TaxiActivity.this, error.getMessage());
            }
        });
    }
}
