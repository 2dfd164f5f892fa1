/*
 * Lists availability dates in a ScheduleActivity, one tappable text per DateData. A date can be
 * tapped only when the activity's availability data is in edit mode. A tap logs an event and opens
 * EditScheduleActivity for a result, passing the Day found at the same index in the activity's
 * availability days, so the date list and day list must stay in the same order.
 */
package obvalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import obvalin.activities.EditScheduleActivity;
import obvalin.activities.ScheduleActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Dependencies;
import obvalin.model.availability.DateData;
import obvalin.model.availability.Day;
import obvalin.utility.Transition;

public class DateViewAdapter extends RecyclerView.Adapter<DateViewAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<DateData> arrayListDates;
    private Locale mLocale;

    public DateViewAdapter(Activity activity, ArrayList<DateData> arrayListDates) {
        this.arrayListDates = arrayListDates;
        this.activity = activity;
        mLocale = Dependencies.getLocale(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflating layout
        View rowViewUser = ((LayoutInflater) (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.tkn_date_view_item, parent, false);
        return new ViewHolder(rowViewUser);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final DateData dateData = (arrayListDates.get(position));
        holder.tvDate.setText(dateData.getDate());

        // The host must be a ScheduleActivity; any other Activity throws ClassCastException on
        // bind.
        final ScheduleActivity activityScheduleActivity = (ScheduleActivity) activity;
        // A disabled view does not deliver clicks, so outside edit mode a tap does nothing.
        holder.tvDate.setEnabled(activityScheduleActivity.getAvailabilityData().isEdit());
        holder.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                AppManager.getInstance().logFirebaseEvent("sched_date_selected");
                final Bundle bundle = new Bundle();
                // The Day is read when tapped, from the activity's current availability data, at
                // this date's row index; it must be Serializable for the cast to succeed.
                bundle.putSerializable(Day.class.getName(), (Serializable) activityScheduleActivity.getAvailabilityData().getDays().get(position));
                // The result returns to ScheduleActivity under the request code
                // OPEN_EDIT_AVAILABILITY_ACTIVITY.
                Transition.transitForResult(activityScheduleActivity, EditScheduleActivity.class,
                        Codes.Request.OPEN_EDIT_AVAILABILITY_ACTIVITY, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayListDates.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
        }
    }
}
