/*
 * Draws the hour labels beside the schedule editor's slot grid, one row per hour from 00:00 to
 * 23:00. It holds no data: each row's text comes from its position alone.
 */
package obvalin.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import obvalin.agent.sdk.R;

/**
 * The hours of the day beside the schedule editor's slots, a row an hour (four slots high).
 */
public class HourViewAdapterForEdit extends RecyclerView.Adapter<HourViewAdapterForEdit.ViewHolder> {

    private final Activity activity;

    public HourViewAdapterForEdit(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tkn_hour, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is the hour: position 7 gives "07:00" and 23 gives "23:00". Locale.ENGLISH
        // keeps the digits ASCII whatever the device locale.
        holder.tvHour.setText(String.format(Locale.ENGLISH, "%02d:00", position));
    }

    @Override
    public int getItemCount() {
        // Fixed at 24 rows, one per hour 0 to 23, matching a day of quarter-hour slots shown four
        // to an hour.
        return 24;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvHour;

        ViewHolder(View itemView) {
            super(itemView);
            tvHour = itemView.findViewById(R.id.tvHour);
        }
    }
}
