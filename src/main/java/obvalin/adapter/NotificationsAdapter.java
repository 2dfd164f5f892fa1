/*
 * RecyclerView adapter that turns each AppNotification in the list it is given into one row with
 * three texts: time (plus date and task type for some task types), a deleted-or-updated status
 * word, and a customer name and address line. The list is kept by reference, so changes the
 * activity makes to it appear once the adapter is notified. ViewHolder finds the three TextViews
 * once per inflated row, and onBindViewHolder refills them for whichever position the row is
 * reused for.
 */
package obvalin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obvalin.activities.NotificationsActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Constants;
import obvalin.appdata.Restring;
import obvalin.model.AppNotification;
import obvalin.utility.Log;
import obvalin.utility.Utils;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {
    private NotificationsActivity activity;
    private final String TAG = this.getClass().getSimpleName();
    private ArrayList<AppNotification> appNotificationList;



    public NotificationsAdapter(NotificationsActivity activity, ArrayList<AppNotification> appNotificationList) {
        this.activity = activity;
        this.appNotificationList = appNotificationList;
    }

    @NonNull
    @Override
    public NotificationsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the activity rather than from the parent. attachToRoot is false
        // because RecyclerView attaches the row itself.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_new_notification_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationsAdapter.ViewHolder holder, int position) {

        AppNotification notification = appNotificationList.get(position);

        Constants.TaskType taskType = notification.getJob_type();

        // Only delivery and pick-up tasks show the date and the type label. For these, the date
        // text is cut at its first comma, so a date string "A, B" gives "time, A - type". Every
        // other type shows the time alone.
        if (taskType == Constants.TaskType.DELIVERY || taskType == Constants.TaskType.PICK_UP) {

            final String jobDate = notification.getDate(activity);
            final String formattedDate = Utils.assign(jobDate).split(",")[0];

            holder.tvTaskTimeAndType.setText(notification.getTime(activity) + ", " + formattedDate + " - " +
                    Restring.getString(activity, notification.getJob_type().resourceId));
        } else {

            holder.tvTaskTimeAndType.setText(notification.getTime(activity));
        }

        // A flag value of 4 selects the deleted label, and any other value selects the updated
        // label.
        if (notification.getFlag() == 4) {
            holder.tvTaskStatus.setText(Restring.getString(activity, R.string.deleted));
        } else {
            holder.tvTaskStatus.setText(Restring.getString(activity, R.string.updated_text));
        }

        // Both status labels get the same colour.
        holder.tvTaskStatus.setTextColor(ContextCompat.getColor(activity, R.color.status_assigned));

        Log.e(TAG, "Address of tkn_notification :: " + notification.getAddress());

        // The name and a comma are prefixed only when the customer name is non-empty, and the name
        // must not be null. The regex removes newline characters from the address, so a multi-line
        // address shows on one line.
        if (notification.getCust_name().isEmpty()) {
            holder.tvTaskAddress.setText(notification.getAddress().replaceAll("\\n", ""));
        } else {
            holder.tvTaskAddress.setText(notification.getCust_name() + ", " + notification.getAddress().replaceAll("\\n", ""));
        }

    }

    @Override
    public int getItemCount() {
        return appNotificationList.size();
    }

    /**
     * Caches the row's time/type, address and status TextViews so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTaskTimeAndType, tvTaskAddress, tvTaskStatus;

        ViewHolder(View itemView) {
            super(itemView);

            tvTaskTimeAndType = itemView.findViewById(R.id.tvTimeAndType);
            tvTaskAddress = itemView.findViewById(R.id.tvAddress);
            tvTaskStatus = itemView.findViewById(R.id.tvTaskStatus);


        }

    }
}
