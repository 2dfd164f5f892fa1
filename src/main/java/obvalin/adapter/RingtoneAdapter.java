/*
 * Shows a chooser of notification sounds: the app's own default tone first, then every ringtone
 * RingtoneManager reports. The row whose name equals the saved tone name gets a blue arrow. A tap
 * clears shown notifications, resets static fields in MyFirebaseMessagingService, stores the
 * chosen URI and name through AppManager, and calls SettingsActivity to close the chooser. The
 * context must therefore be a SettingsActivity. getRingtoneList fills the name and URI lists in
 * step, so index i in one matches index i in the other.
 */
package obvalin.adapter;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obvalin.activities.SettingsActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Constants;
import obvalin.appdata.Restring;
import obvalin.fcm.MyFirebaseMessagingService;

public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> mArrayList;
    private ArrayList<String> mFilteredList;
    private AppManager appManager;

    private ArrayList<String> ringtoneNameList;
    private ArrayList<String> ringtoneUriList;
    private RingtoneManager ringtoneManager;

    private Constants.AppLanguage[] appLanguages;

    public RingtoneAdapter(Context context) {
        this.context = context;
        // getRingtoneList runs twice, and each run replaces both parallel lists. After the second
        // call, mFilteredList is the same list object as ringtoneNameList, so row positions line
        // up with ringtoneUriList.
        this.mArrayList = getRingtoneList();
        this.mFilteredList = getRingtoneList();
        appManager= AppManager.getInstance();
    }

    @NonNull
    @Override
    public RingtoneAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @NonNull LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        @NonNull View view = inflater.inflate(R.layout.tkn_ringtone_row, parent, false);

        return new RingtoneAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RingtoneAdapter.ViewHolder holder, final int position) {

        holder.tvRingtone.setText(mFilteredList.get(position));

        // The match is by display name, so two tones sharing a title would both show the blue
        // arrow.
        if (appManager.getNotificationToneName(context).equals(mFilteredList.get(position))){
            holder.imgRightArrow.setImageResource(R.drawable.ic_right_traingle_blue);
        } else {
            holder.imgRightArrow.setImageResource(R.drawable.ic_right_triangle_black);
        }

        // The position is captured at bind time and indexes both parallel lists, so the stored URI
        // and name always form a pair.
        holder.rlRingtone.setOnClickListener(v -> {
            // The service's static channel and manager are cleared before the new tone is saved.
            MyFirebaseMessagingService.clearNotification(context);
            MyFirebaseMessagingService.notificationChannel =null;
            MyFirebaseMessagingService.notificationManager = null;

            appManager.setNotificationTone(context, ringtoneUriList.get(position));
            appManager.setNotificationToneName(context, ringtoneNameList.get(position));

            ((SettingsActivity) context).closeNotificationSoundChooser(holder.tvRingtone.getText().toString());
        });

    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvRingtone;
        private ImageView imgRightArrow;
        private RelativeLayout rlRingtone;


        ViewHolder(View itemView) {
            super(itemView);
            rlRingtone = itemView.findViewById(R.id.rlRingtone);
            imgRightArrow = itemView.findViewById(R.id.imgRightArrow);
            tvRingtone = itemView.findViewById(R.id.tvRingtone);
        }
    }

    /**
     * Builds the parallel name and URI lists and returns the name list. Index 0 is always the
     * default text paired with the app's raw tkn_notification resource. Each cursor row then adds
     * its title and URI. For example, three system ringtones give four entries.
     */
    private ArrayList<String> getRingtoneList() {
        ringtoneManager = new RingtoneManager(context);
        ringtoneManager.setType(RingtoneManager.TYPE_RINGTONE);
        Cursor cursor = ringtoneManager.getCursor();

        ringtoneUriList = new ArrayList<>();
        ringtoneNameList = new ArrayList<>();
        ringtoneNameList.add(Restring.getString(context, R.string.default_text));

        ringtoneUriList.add(android.content.ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + "/" + R.raw.tkn_notification);

        while (cursor.moveToNext()) {
            String notificationTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
            Log.e("getRingtoneList: ", notificationTitle);

            // Concatenating with "" turns the Uri into its string form.
            String notificationUri = ringtoneManager.getRingtoneUri(cursor.getPosition())
                    + "";

            Log.e("getRingtoneUriList: ", notificationUri);

            ringtoneNameList.add(notificationTitle);
            ringtoneUriList.add(notificationUri);
        }

        return ringtoneNameList;
    }



    /**
     * Declares the callback that the row click invokes by name on SettingsActivity.
     */
    public interface RingtoneSelected {
        void closeNotificationSoundChooser(String notificationSound);
    }
}
