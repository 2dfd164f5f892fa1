/*
 * Requests NO_OF_DAYS days of availability starting today and keeps the answer in
 * availabilityData. showSchedule turns it into a row of date headers and a grid of hour cells,
 * both NO_OF_DAYS columns wide. EditScheduleActivity returns either a saved day, which replaces
 * its match before the grid is rebuilt, or a request to fetch the whole week again.
 * availabilityData stays null until the first answer arrives.
 */
package obvalin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import obvalin.adapter.AvailabilityAdapter;
import obvalin.adapter.DateViewAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.model.availability.AvailabilityCustomData;
import obvalin.model.availability.AvailabilityData;
import obvalin.model.availability.DateData;
import obvalin.model.availability.Day;
import obvalin.model.availability.Slot;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.DateUtils;
import obvalin.utility.Transition;

/**
 * The agent's schedule from today for NO_OF_DAYS days: the dates (DateViewAdapter) over a grid of
 * an hour a row and a day a column (AvailabilityAdapter), each cell a dot a quarter of the hour.
 * A date or a cell opens that day in EditScheduleActivity; what it saves shows on return.
 */
public class ScheduleActivity extends BaseActivity {

    /**
     * Sets both the number of days requested and the column count of both grids, so each column is
     * one day.
     */
    public final int NO_OF_DAYS = 7;
    private AvailabilityData availabilityData;
    private RecyclerView rvDates, rvAvailability;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_schedule);
        ((TextView) findViewById(R.id.tvTitle)).setText(Restring.getString(this, R.string.tkn_schedule));
        findViewById(R.id.llBack).setOnClickListener(v -> Transition.exit(this));
        rvDates = findViewById(R.id.rvDates);
        rvDates.setLayoutManager(new GridLayoutManager(this, NO_OF_DAYS));
        rvAvailability = findViewById(R.id.rvAvailability);
        rvAvailability.setLayoutManager(new GridLayoutManager(this, NO_OF_DAYS));
        getWeekAvailability();
    }

    public AvailabilityData getAvailabilityData() {
        return availabilityData;
    }

    private void getWeekAvailability() {
        // The start date is today in yyyy-MM-dd form, and num_of_days matches the grid width.
        CommonParams params = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("date", DateUtils.getInstance().getTodaysDate("yyyy-MM-dd"))
                .add("num_of_days", NO_OF_DAYS)
                .build();
        RestClient.getApiInterface(this).getWeekAvailability(params.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                availabilityData = (AvailabilityData) commonResponse.toResponseModel(AvailabilityData.class);
                showSchedule();
            }

            @Override
            public void failure(APIError error) {
            }
        });
    }

    /**
     * Cell (hour h, day d) sits at h * NO_OF_DAYS + d, as the adapter reads it.
     */
    private void showSchedule() {
        ArrayList<DateData> dates = new ArrayList<>();
        for (Day day : availabilityData.getDays()) {
            // Each day's timestamp is reformatted into a short weekday name above the day of the
            // month, in the app's locale.
            dates.add(new DateData(DateUtils.getInstance().parseDateAs(day.getDateTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "EEE\ndd", Dependencies.getLocale(this))));
        }
        ArrayList<AvailabilityCustomData> cells = new ArrayList<>();
        // Hours are the outer loop and days the inner one, so cell (hour h, day d) lands at h *
        // NO_OF_DAYS + d. With seven days, hour 2 of the third day is cell 16, and 24 rows give
        // 168 cells.
        for (int hour = 0; hour < 24; hour++) {
            for (Day day : availabilityData.getDays()) {
                ArrayList<AvailabilityCustomData> quarters = new ArrayList<>();
                for (Slot slot : day.getSlots()) {
                    // A slot belongs to the hour its time text starts with. Hour 9 gives the
                    // prefix "09:", which matches a slot of "09:45". The slots of each hour keep
                    // the day's order.
                    if (slot.getSlotTimming().startsWith(String.format(Locale.ENGLISH, "%02d:", hour))) {
                        quarters.add(new AvailabilityCustomData(null, slot.getAvailableStatus()));
                    }
                }
                // The cell carries only its quarters and a status of 0. A day with no slots in
                // that hour still gets an empty cell, which keeps the grid aligned.
                cells.add(new AvailabilityCustomData(quarters, 0));
            }
        }
        rvDates.setAdapter(new DateViewAdapter(this, dates));
        rvAvailability.setAdapter(new AvailabilityAdapter(this, cells));
    }

    /**
     * The editor gives back the day it saved, or asks for the schedule again when the day was
     * copied to others.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the editor that carries data changes anything.
        if (requestCode != Codes.Request.OPEN_EDIT_AVAILABILITY_ACTIVITY || resultCode != RESULT_OK || data == null) {
            return;
        }
        Day saved = (Day) data.getSerializableExtra(Day.class.getName());
        // A copy to other days changes more than the saved day, and a missing day leaves nothing
        // to patch, so both cases fetch the week again.
        if (data.getBooleanExtra("reload_availability", false) || saved == null) {
            getWeekAvailability();
            return;
        }
        ArrayList<Day> days = availabilityData.getDays();
        for (int i = 0; i < days.size(); i++) {
            // Days are matched by their timestamp text; a saved day that matches none leaves the
            // data unchanged.
            if (days.get(i).getDateTime().equals(saved.getDateTime())) {
                days.set(i, saved);
            }
        }
        // Redraws from the patched data without a new request.
        showSchedule();
    }
}
