/*
 * Drives the schedule editor's grid of slots for one day. Each bind colours a slot by its status.
 * A tap flips the slot between its plain and *_SELECTED state, redraws that row, and tells
 * EditScheduleActivity whether any slot is still marked so it can show or hide Save and Reset. The
 * Slot objects are shared with the activity, so reset and updateDay only rewrite statuses or
 * redraw. They never replace the list.
 */
package obvalin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obvalin.activities.EditScheduleActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Constants.AvailableStatus;
import obvalin.model.availability.Slot;

/**
 * A day's quarter-hour slots in the schedule editor. A tap marks a free or blocked slot to be
 * turned over on Save (its *_SELECTED status) or unmarks it; busy slots keep their tasks. The
 * editor's Save and Reset show while a slot is marked.
 */
public class EditAvailabilityAdapter extends RecyclerView.Adapter<EditAvailabilityAdapter.ViewHolder> {

    private final EditScheduleActivity activity;
    /**
     * The activity's own list. Taps change status on these same Slot objects, which is how the
     * activity later sees which slots were marked.
     */
    private final ArrayList<Slot> slots;

    public EditAvailabilityAdapter(EditScheduleActivity activity, ArrayList<Slot> slots) {
        this.activity = activity;
        this.slots = slots;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tkn_edit_slot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Slot slot = slots.get(position);
        holder.tvSlot.setText(slot.getSlotTimming());
        int colour;
        // Colours by status: available is green, busy is red, and both marked states are the
        // accent colour. Unavailable, or any code that matches none of these, falls to the
        // separator colour.
        switch (AvailableStatus.getStatusByCode(slot.getAvailableStatus())) {
            case AVAILABLE:
                colour = R.color.green;
                break;
            case BUSY:
                colour = R.color.red;
                break;
            case AVAILABLE_SELECTED:
            case UNAVAILABLE_SELECTED:
                colour = R.color.accent;
                break;
            default:
                colour = R.color.separator;
        }
        holder.tvSlot.setBackgroundColor(ContextCompat.getColor(activity, colour));
        holder.tvSlot.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so a row that moved
            // since binding still flips the slot it now shows.
            Slot tapped = slots.get(holder.getAdapterPosition());
            // Toggle table: AVAILABLE becomes AVAILABLE_SELECTED and back, and
            // UNAVAILABLE_SELECTED becomes UNAVAILABLE. Anything else, UNAVAILABLE included,
            // becomes UNAVAILABLE_SELECTED. BUSY returns before any redraw or visibility change,
            // so booked slots cannot be marked.
            switch (AvailableStatus.getStatusByCode(tapped.getAvailableStatus())) {
                case BUSY:
                    return;
                case AVAILABLE:
                    tapped.setAvailableStatus(AvailableStatus.AVAILABLE_SELECTED.status);
                    break;
                case AVAILABLE_SELECTED:
                    tapped.setAvailableStatus(AvailableStatus.AVAILABLE.status);
                    break;
                case UNAVAILABLE_SELECTED:
                    tapped.setAvailableStatus(AvailableStatus.UNAVAILABLE.status);
                    break;
                default:
                    tapped.setAvailableStatus(AvailableStatus.UNAVAILABLE_SELECTED.status);
            }
            notifyItemChanged(holder.getAdapterPosition());
            // The whole day is rescanned on each tap, so unmarking the last marked slot hides Save
            // and Reset again.
            activity.setResetSaveVisibility(isAnySlotMarked());
        });
    }

    /**
     * Stops at the first slot in either marked state. An empty day, or one with no marks, gives
     * false.
     */
    private boolean isAnySlotMarked() {
        for (Slot slot : slots) {
            if (slot.getAvailableStatus() == AvailableStatus.AVAILABLE_SELECTED.status
                    || slot.getAvailableStatus() == AvailableStatus.UNAVAILABLE_SELECTED.status) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    /**
     * The day's slots take the statuses given (the snapshot of the day, or its own new ones).
     */
    public void reset(ArrayList<Slot> statuses) {
        // Copies only statuses, index by index, up to the shorter of the two lists. Slots past
        // that point keep their current status, and the Slot objects themselves stay the same.
        for (int i = 0; i < slots.size() && i < statuses.size(); i++) {
            slots.get(i).setAvailableStatus(statuses.get(i).getAvailableStatus());
        }
        // Every row may have changed, so all of them are redrawn.
        notifyDataSetChanged();
    }

    /**
     * Shows the day's slots again after the day changed on the server.
     */
    public void updateDay() {
        // Changes nothing itself: the new statuses must already be in the Slot objects this
        // adapter shares with the activity.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvSlot;

        ViewHolder(View itemView) {
            super(itemView);
            tvSlot = itemView.findViewById(R.id.tvSlot);
        }
    }
}
