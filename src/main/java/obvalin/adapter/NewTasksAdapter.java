/*
 * Shows incoming task offers with a live countdown and answers them. A Handler on the main looper
 * runs tick every second. Tick counts each real offer down, redraws all rows, reposts itself, and
 * then reports offers that reached zero to NewTaskActivity.refreshTaskList. Accept and Decline
 * send change_job_status for the offer's parent job and report back through refreshTaskList on
 * success, or refreshData on failure. The tick keeps reposting from construction until
 * clearCounterTimers removes it.
 */
package obvalin.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import obvalin.activities.NewTaskActivity;
import obvalin.activities.TaskDetailsActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Constants;
import obvalin.appdata.Restring;
import obvalin.model.NewTask;
import obvalin.model.NewTaskData;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.utility.Utils;

/**
 * The offers of the new-task screen: each offer's customer, address and the time left on its
 * countdown, which runs down every second until clearCounterTimers; a dummy row heads the offers
 * that just came in (just_now 1) or the earlier ones. Accepting or declining an offer answers for
 * its whole group (change_job_status), which then leaves the screen, as does a group whose
 * countdown ran out.
 */
public class NewTasksAdapter extends RecyclerView.Adapter<NewTasksAdapter.ViewHolder> {

    private final NewTaskActivity activity;
    /**
     * Tied to the main looper, so tick runs on the UI thread, where notifyDataSetChanged and the
     * activity calls are allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Insertion order keeps reports in list order, and the set holds each task at most
            // once per tick.
            Set<NewTask> expired = new LinkedHashSet<>();
            for (NewTask task : tasks) {
                // Dummy header rows and offers already at zero are skipped, so each offer expires
                // once. For example, 2 becomes 1, then 0 and expired, and later ticks leave it
                // alone.
                if (!task.isDummyTask() && task.getTime_left_in_seconds() > 0) {
                    task.setTime_left_in_seconds(task.getTime_left_in_seconds() - 1);
                    task.setTimerExpired(task.getTime_left_in_seconds() == 0);
                    if (task.isTimerExpired()) {
                        expired.add(task);
                    }
                }
            }
            // Every row is redrawn each second so all the mm:ss labels move together.
            notifyDataSetChanged();
            // The next tick is queued before expiries are reported, so a clearCounterTimers call
            // made during refreshTaskList still removes it.
            handler.postDelayed(this, 1000);
            for (NewTask task : expired) {
                // Each expired offer's group is reported by parent job id and just_now flag, with
                // 0 and false, the same shape a decline uses except for the last flag.
                activity.refreshTaskList(task.getParentJobID(), task.getJust_now(), 0, false);
            }
        }
    };
    /**
     * Replaced by refreshDataAdapterSet. Tick counts down whichever list is current.
     */
    private ArrayList<NewTask> tasks;

    public NewTasksAdapter(NewTaskActivity activity, ArrayList<NewTask> tasks, NewTaskData newTaskData) {
        this.activity = activity;
        this.tasks = tasks;
        // The countdown starts with the adapter. The first decrement comes one second after
        // construction.
        handler.postDelayed(tick, 1000);
    }

    /**
     * Swaps the list the countdown and binds read and redraws all rows. The running tick carries
     * on over the new list.
     */
    public void refreshDataAdapterSet(RecyclerView recyclerView, ArrayList<NewTask> tasks, NewTaskData newTaskData) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    public void clearCounterTimers() {
        // Tick reposts itself, so removing the pending one stops the countdown for good. Until
        // then the queued Runnable keeps this adapter, and through it the activity, reachable.
        handler.removeCallbacks(tick);
    }

    /**
     * Accepted or declined for the offer's group, as its first task.
     */
    private void answer(NewTask task, boolean accept) {
        Constants.TaskStatus status = accept ? Constants.TaskStatus.ACCEPTED : Constants.TaskStatus.DECLINED;
        // The request names the parent job, not the task, so one answer covers every task in the
        // offer's group.
        RestClient.getApiInterface(activity).changeJobStatus(TaskDetailsActivity.statusParams(activity, String.valueOf(task.getParentJobID()), status)).enqueue(new ResponseResolver<CommonResponse>(activity, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                // The home refresh key records whether the new task was accepted or declined.
                activity.setRefreshHome(accept ? "home_refresh_new_task_accepted" : "home_refresh_new_task_declined", true);
                // On success the group leaves the list through refreshTaskList, told whether it
                // was accepted.
                activity.refreshTaskList(task.getParentJobID(), task.getJust_now(), 0, accept);
            }

            @Override
            public void failure(APIError error) {
                // On failure nothing is removed. The activity reloads its data instead.
                activity.refreshData(false);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTaskName, tvTaskAddress, tvTimeLeft;
        private final Button btnAccept, btnDecline;

        ViewHolder(View itemView) {
            super(itemView);
            tvTaskName = itemView.findViewById(R.id.tvTaskName);
            tvTaskAddress = itemView.findViewById(R.id.tvTaskAddress);
            tvTimeLeft = itemView.findViewById(R.id.tvTimeLeft);
            btnAccept = itemView.findViewById(R.id.btnAccept);
            btnDecline = itemView.findViewById(R.id.btnDecline);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tkn_new_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewTask task = tasks.get(position);
        if (task.isDummyTask()) {
            // A header reads "new tasks" when its just_now is 1, and the earlier-tasks label
            // otherwise. The offer-only views are hidden.
            holder.tvTaskName.setText(Restring.getString(activity, task.getJust_now() == 1 ? R.string.new_tasks : R.string.tkn_earlier_tasks));
            Utils.setVisibility(View.GONE, holder.tvTaskAddress, holder.tvTimeLeft, holder.btnAccept, holder.btnDecline);
            return;
        }
        // Views are shown again here because a recycled holder may last have drawn a header that
        // hid them.
        Utils.setVisibility(View.VISIBLE, holder.tvTaskAddress, holder.tvTimeLeft, holder.btnAccept, holder.btnDecline);
        holder.tvTaskName.setText(Utils.assign(task.getCustomerName(), Utils.assign(task.name)));
        holder.tvTaskAddress.setText(Utils.assign(task.job_address));
        long seconds = task.getTime_left_in_seconds();
        // Minutes and seconds come from the remaining seconds: 125 gives "02:05". Minutes do not
        // roll into hours, so 3600 gives "60:00".
        holder.tvTimeLeft.setText(String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60));
        holder.btnAccept.setText(Restring.getString(activity, R.string.tkn_accept));
        holder.btnDecline.setText(Restring.getString(activity, R.string.tkn_decline));
        // The listeners capture the bound task, so an answer always concerns the offer drawn in
        // this row.
        holder.btnAccept.setOnClickListener(v -> answer(task, true));
        holder.btnDecline.setOnClickListener(v -> answer(task, false));
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }
}
