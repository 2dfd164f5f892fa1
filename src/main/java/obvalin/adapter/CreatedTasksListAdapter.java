/*
 * Shows the points of a task being built, one row each, with the point's type label and date above
 * its address. Tapping a row hands that point back to the owning CreateTaskActivity through
 * editTask. The adapter reads the activity's own list rather than a copy. Changes the activity
 * makes to that list show only after it notifies the adapter.
 */
package obvalin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import obvalin.activities.CreateTaskActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.model.TaskCreated;
import obvalin.utility.DateUtils;

/**
 * The points of the task being created, each with its type, time and address; a tapped one opens
 * again for editing (CreateTaskActivity.editTask).
 */
public class CreatedTasksListAdapter extends RecyclerView.Adapter<CreatedTasksListAdapter.ViewHolder> {

    private final CreateTaskActivity activity;
    /**
     * Shared with the activity, and rows are bound from it by position, so its order is the order
     * on screen.
     */
    private final List<TaskCreated> tasks;

    public CreatedTasksListAdapter(CreateTaskActivity activity, List<TaskCreated> tasks) {
        this.activity = activity;
        this.tasks = tasks;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTimeAndType, tvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            tvTimeAndType = itemView.findViewById(R.id.tvTimeAndType);
            tvAddress = itemView.findViewById(R.id.tvAddress);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tkn_created_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaskCreated task = tasks.get(position);
        // The stored date is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and rewritten in the
        // agent's date-and-time format and locale from Dependencies, after the type's label and "
        // - ".
        holder.tvTimeAndType.setText(Restring.getString(activity, task.getTaskType().resourceId) + " - "
                + DateUtils.getInstance().parseDateAs(task.getDate(), "yyyy-MM-dd HH:mm:ss", Dependencies.getDateAndTimeFormat(activity), Dependencies.getLocale(activity)));
        holder.tvAddress.setText(task.getAddress());
        // The listener captures the bound point object, not its position, so editTask gets that
        // exact point even if the list is later reordered.
        holder.itemView.setOnClickListener(v -> activity.editTask(task));
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }
}
