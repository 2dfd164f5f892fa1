package obvalin.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import obvalin.activities.NewTaskActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;
import obvalin.model.NewTask;
import obvalin.model.NewTaskData;
import obvalin.utility.Utils;

/**
 * The offers of the new-task screen, in their plainest form (accepting and declining come with the
 * task screens): each offer's customer, address and the time left on its countdown, which runs down
 * every second until clearCounterTimers; a dummy row heads the offers that just came in (just_now
 * 1) or the earlier ones.
 */
public class NewTasksAdapter extends RecyclerView.Adapter<NewTasksAdapter.ViewHolder> {

    private final NewTaskActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (NewTask task : tasks) {
                if (!task.isDummyTask() && task.getTime_left_in_seconds() > 0) {
                    task.setTime_left_in_seconds(task.getTime_left_in_seconds() - 1);
                    task.setTimerExpired(task.getTime_left_in_seconds() == 0);
                }
            }
            notifyDataSetChanged();
            handler.postDelayed(this, 1000);
        }
    };
    private ArrayList<NewTask> tasks;

    public NewTasksAdapter(NewTaskActivity activity, ArrayList<NewTask> tasks, NewTaskData newTaskData) {
        this.activity = activity;
        this.tasks = tasks;
        handler.postDelayed(tick, 1000);
    }

    public void refreshDataAdapterSet(RecyclerView recyclerView, ArrayList<NewTask> tasks, NewTaskData newTaskData) {
        this.tasks = tasks;
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
        notifyDataSetChanged();
    }

    public void clearCounterTimers() {
        handler.removeCallbacks(tick);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTaskName, tvTaskAddress, tvTimeLeft;

        ViewHolder(View itemView) {
            super(itemView);
            tvTaskName = itemView.findViewById(R.id.tvTaskName);
            tvTaskAddress = itemView.findViewById(R.id.tvTaskAddress);
            tvTimeLeft = itemView.findViewById(R.id.tvTimeLeft);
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
            holder.tvTaskName.setText(Restring.getString(activity, task.getJust_now() == 1 ? R.string.new_tasks : R.string.tkn_earlier_tasks));
            Utils.setVisibility(View.GONE, holder.tvTaskAddress, holder.tvTimeLeft);
            return;
        }
        Utils.setVisibility(View.VISIBLE, holder.tvTaskAddress, holder.tvTimeLeft);
        holder.tvTaskName.setText(Utils.assign(task.getCustomerName(), Utils.assign(task.name)));
        holder.tvTaskAddress.setText(Utils.assign(task.job_address));
        long seconds = task.getTime_left_in_seconds();
        holder.tvTimeLeft.setText(String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }
}
