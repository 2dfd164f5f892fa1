/*
 * Lists jobs open to freelancers, one row per job, showing its time and the address of its first
 * task. Accept and Decline do not act here. They pass the flag, that first task and the row's
 * current position to the OnJobStatusChangedListener, which carries out the change. updateList
 * swaps in a new list and redraws every row.
 */
package obvalin.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;
import obvalin.listener.OnJobStatusChangedListener;
import obvalin.model.FreeLancerTaskModel.FreelancerTask;
import obvalin.model.NewTask;
import obvalin.utility.Utils;

/**
 * The jobs open to freelancers, in their plainest form: each job's time and its first point's
 * address, with accept and decline, which the host does for the job's first task.
 */
public class FreelancerTaskAdapter extends RecyclerView.Adapter<FreelancerTaskAdapter.ViewHolder> {

    private final Activity activity;
    private final OnJobStatusChangedListener listener;
    /**
     * Not final because updateList replaces it. Binds always read whichever list was set last.
     */
    private ArrayList<FreelancerTask> tasks;

    public FreelancerTaskAdapter(Activity activity, OnJobStatusChangedListener listener, ArrayList<FreelancerTask> tasks) {
        this.activity = activity;
        this.listener = listener;
        this.tasks = tasks;
    }

    /**
     * Replaces the reference instead of copying, so later changes to the passed list show on the
     * next bind. Every row is redrawn, with no diffing.
     */
    public void updateList(ArrayList<FreelancerTask> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTaskTime, tvTaskAddress;
        private final Button btnAccept, btnDecline;

        ViewHolder(View itemView) {
            super(itemView);
            tvTaskTime = itemView.findViewById(R.id.tvTaskTime);
            tvTaskAddress = itemView.findViewById(R.id.tvTaskAddress);
            btnAccept = itemView.findViewById(R.id.btnAccept);
            btnDecline = itemView.findViewById(R.id.btnDecline);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tkn_freelancer_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FreelancerTask job = tasks.get(position);
        // A delivery-only job starts at its first delivery, any other job at its first pickup. The
        // chosen list must hold at least one task, or get(0) throws.
        NewTask first = job.isDeliveryOnly() ? job.getDeliveries().get(0) : job.getPickups().get(0);
        // The time shown is the one the job uses for sorting, worked out with the activity as
        // context.
        holder.tvTaskTime.setText(Utils.assign(job.getTimeForSorting(activity)));
        holder.tvTaskAddress.setText(Utils.assign(first.job_address));
        // Button labels come from Restring on every bind rather than from the layout.
        holder.btnAccept.setText(Restring.getString(activity, R.string.tkn_accept));
        holder.btnDecline.setText(Restring.getString(activity, R.string.tkn_decline));
        // The position is read at tap time so the listener gets the row's current index even after
        // rows above it were removed. The task is the one captured at bind.
        holder.btnAccept.setOnClickListener(v -> listener.changeJobStatus(true, first, holder.getAdapterPosition()));
        holder.btnDecline.setOnClickListener(v -> listener.changeJobStatus(false, first, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }
}
