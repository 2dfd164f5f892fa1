/*
 * Shows availability rows for ScheduleActivity, each with up to four status dots coloured from
 * that entry's sub-entries. Tapping a row, when AccessControl allows schedule updates, logs an
 * analytics event. It then opens EditScheduleActivity for a result, passing the matching Day from
 * the activity's availability data. updateList swaps in a new list and rebinds every row. Clicks
 * cast the activity to ScheduleActivity, so the adapter must be created with one.
 */
package obvalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import obvalin.activities.EditScheduleActivity;
import obvalin.activities.ScheduleActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.AccessControl;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.model.availability.AvailabilityCustomData;
import obvalin.model.availability.Day;
import obvalin.utility.Transition;

public final class AvailabilityAdapter extends RecyclerView.Adapter<AvailabilityAdapter.ViewHolder> {
    private ArrayList<AvailabilityCustomData> availabilityList;
    private Activity activity;

    public AvailabilityAdapter(Activity activity, ArrayList<AvailabilityCustomData> availabilityList) {
        this.activity = activity;
        this.availabilityList = availabilityList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tkn_availability_item, parent, false);
        // The minimum width is set in pixels on every inflated row.
        view.setMinimumWidth(600);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Only the first four sub-entries have a dot. From the fifth on, the fourth dot is
        // recoloured. A status other than the three handled leaves the dot's layout background.
        ArrayList<AvailabilityCustomData> data = availabilityList.get(position).getAvailabilityCustomDatas();
        // Each dot is reset to the background it had in the layout, so a recycled row does not
        // keep colours from its previous binding.
        holder.vStatus.setBackground(holder.bgStatus);
        holder.vStatus2.setBackground(holder.bgStatus2);
        holder.vStatus3.setBackground(holder.bgStatus3);
        holder.vStatus4.setBackground(holder.bgStatus4);
        // With an empty sub-entry list the loop never runs, and all four dots keep their reset
        // backgrounds.
        View view = null;
        for (int i = 0; i < data.size(); i++) {
            switch (i) {
                case 0:
                    view = holder.vStatus;
                    break;
                case 1:
                    view = holder.vStatus2;
                    break;
                case 2:
                    view = holder.vStatus3;
                    break;
                case 3:
                    view = holder.vStatus4;
                    break;
            }
            // The numeric status code is mapped to an AvailableStatus value, which picks the dot's
            // drawable.
            switch (Constants.AvailableStatus.getStatusByCode(data.get(i).getAvailableStatus())) {
                case AVAILABLE:
                    view.setBackgroundResource(R.drawable.available_oval);
                    break;
                case UNAVAILABLE:
                    view.setBackgroundResource(R.drawable.unavailable_oval);
                    break;
                case BUSY:
                    view.setBackgroundResource(R.drawable.busy_oval);
                    break;
            }
        }
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException if the adapter was built with another
                // Activity type.
                ScheduleActivity scheduleActivity = (ScheduleActivity) activity;
                if (AccessControl.isUpdateSchedule(activity, scheduleActivity.getAvailabilityData().isEdit())) {
                    AppManager.getInstance().logFirebaseEvent("sched_date_selected");
                    Bundle bundle = new Bundle();
                    int pos;
                    // Rows past the first NO_OF_DAYS wrap back onto the day list; with NO_OF_DAYS
                    // of 7, position 9 gives day index 2.
                    if (position < scheduleActivity.NO_OF_DAYS) {
                        pos = position;
                    } else {
                        pos = position % scheduleActivity.NO_OF_DAYS;
                    }
                    // The Day is stored under its class name as the key.
                    bundle.putSerializable(Day.class.getName(), (Serializable) scheduleActivity.getAvailabilityData().getDays().get(pos));
                    // Started for a result under the request code OPEN_EDIT_AVAILABILITY_ACTIVITY.
                    Transition.transitForResult(activity, EditScheduleActivity.class, Codes.Request.OPEN_EDIT_AVAILABILITY_ACTIVITY, bundle);
                }
            }
        });
    }

    /**
     * Replaces the list reference without diffing, so every row is bound again.
     */
    public void updateList(ArrayList<AvailabilityCustomData> availabilityCustomDatas){
        this.availabilityList=availabilityCustomDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return availabilityList.size();
    }

    /**
     * Keeps each dot's original layout drawable so onBindViewHolder can restore it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View vStatus, vStatus4, vStatus2, vStatus3;
        private Drawable bgStatus, bgStatus4, bgStatus2, bgStatus3;
        private RelativeLayout llParent;


        ViewHolder(View view) {
            super(view);
            llParent = view.findViewById(R.id.llParent);
            vStatus = view.findViewById(R.id.vStatus);
            vStatus4 = view.findViewById(R.id.vStatus4);
            vStatus2 = view.findViewById(R.id.vStatus2);
            vStatus3 = view.findViewById(R.id.vStatus3);
            // The backgrounds are captured here, before any bind changes them.
            bgStatus = vStatus.getBackground();
            bgStatus4 = vStatus4.getBackground();
            bgStatus2 = vStatus2.getBackground();
            bgStatus3 = vStatus3.getBackground();
        }
    }


}
