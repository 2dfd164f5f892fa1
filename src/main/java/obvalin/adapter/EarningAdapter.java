/*
 * Lists the tasks behind an earnings period, one row per WeekTask, showing its time and job type,
 * coloured status, total, and distance with duration. Tapping a row starts EarningDetailsActivity
 * for a result, carrying that WeekTask as an extra. Because the start goes through the Activity
 * given here, the result comes back to that activity under OPEN_EARNINGS_DETAILS_ACTIVITY. The
 * list is held by reference and never changed by the adapter.
 */
package obvalin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obvalin.activities.EarningDetailsActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Restring;
import obvalin.model.earnings.WeekTask;

/**
 * The tasks of the earnings screen: each one's time and type, status, amount, distance and
 * duration; a tapped one opens its earning details (EarningDetailsActivity).
 */
public class EarningAdapter extends RecyclerView.Adapter<EarningAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Read by position on every bind, so the host must notify the adapter after changing it.
     */
    private final ArrayList<WeekTask> weekTasks;

    public EarningAdapter(Activity activity, ArrayList<WeekTask> weekTasks) {
        this.activity = activity;
        this.weekTasks = weekTasks;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTimeAndType, tvTaskStatus, tvMoneyEarned, tvtaskDistanceTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvTimeAndType = itemView.findViewById(R.id.tvTimeAndType);
            tvTaskStatus = itemView.findViewById(R.id.tvTaskStatus);
            tvMoneyEarned = itemView.findViewById(R.id.tvMoneyEarned);
            tvtaskDistanceTime = itemView.findViewById(R.id.tvtaskDistanceTime);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tkn_earning, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WeekTask weekTask = weekTasks.get(position);
        holder.tvTimeAndType.setText(weekTask.getTime() + " - " + weekTask.getJob_type());
        // The status text comes from a string resource id the WeekTask gives for its status. The
        // colour comes from the colour resource tied to the status itself, so the two are looked
        // up separately.
        holder.tvTaskStatus.setText(Restring.getString(activity, weekTask.getTaskStatusDescription()));
        holder.tvTaskStatus.setTextColor(ContextCompat.getColor(activity, weekTask.getTaskStatus().colorResourceId));
        // The total is shown exactly as the model gives it, with no currency formatting here.
        holder.tvMoneyEarned.setText(weekTask.getTotal());
        holder.tvtaskDistanceTime.setText(weekTask.getDistance() + " - " + weekTask.getDuration());
        // The WeekTask is keyed by its class name, so the details screen must read it under the
        // same key. Putting it into an Intent requires it to be Serializable or Parcelable.
        holder.itemView.setOnClickListener(v -> activity.startActivityForResult(new Intent(activity, EarningDetailsActivity.class)
                .putExtra(WeekTask.class.getName(), weekTask), Codes.Request.OPEN_EARNINGS_DETAILS_ACTIVITY));
    }

    @Override
    public int getItemCount() {
        return weekTasks.size();
    }
}
