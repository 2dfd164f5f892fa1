/*
 * Draws each DateInfo as a plain TextView built in code, reusing convertView when it is already
 * one. The host activity must implement CalenderListener, since the constructor casts it. At every
 * bind the adapter asks the host whether the day is selected, and it reports taps back to the
 * host.
 */
package obvalin.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Locale;

import obvalin.agent.sdk.R;
import obvalin.listener.CalenderListener;
import obvalin.model.DateInfo;
import obvalin.model.DateItem;

/**
 * The month grid of a calendar: a cell a day, the days that only fill the grid greyed, the host's
 * selected day marked; a tap on a day of the month tells the host (a CalenderListener) the day's
 * tasks, then the date, "yyyy-MM-dd 00:00:00".
 */
public class CalendarAdapter extends BaseAdapter {

    private final Activity activity;
    private final CalenderListener listener;
    private final ArrayList<DateInfo> dates;

    public CalendarAdapter(Activity activity, ArrayList<DateInfo> dates) {
        this.activity = activity;
        this.listener = (CalenderListener) activity;
        this.dates = dates;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public DateInfo getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old state, so text, colours and click listener are all set
        // again below.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        DateInfo dateInfo = dates.get(position);
        DateItem date = dateInfo.getDateItem();
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 24, 0, 24);
        cell.setText(String.valueOf(date.getDay()));
        // Filler days are never marked selected, whatever the host answers.
        boolean selected = !dateInfo.isExtra() && listener.isDateSelected(date);
        cell.setTextColor(ContextCompat.getColor(activity, dateInfo.isExtra() ? R.color.black_30 : selected ? R.color.white : R.color.black));
        // A background of 0 clears any highlight the reused cell carried.
        cell.setBackgroundColor(selected ? ContextCompat.getColor(activity, R.color.accent) : 0);
        cell.setOnClickListener(dateInfo.isExtra() ? null : v -> {
            listener.updateCalender(dateInfo.getDateTasks());
            // Month is zero-based, hence the +1: month 0, day 7 is written as 01-07.
            // Locale.ENGLISH keeps the digits ASCII.
            listener.onDateSelected(String.format(Locale.ENGLISH, "%04d-%02d-%02d 00:00:00", date.getYear(), date.getMonth() + 1, date.getDay()));
        });
        return cell;
    }
}
