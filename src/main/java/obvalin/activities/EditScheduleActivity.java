/*
 * Lets the user edit one day's availability: the day arrives as a serialized Day extra, its slots
 * fill a fixed-height list next to an hour column, the two scroll views mirror each other, and a
 * switch moves the whole day between available and unavailable. A copy of the incoming day is
 * saved in Prefs under "current_day_slots" and is the restore point for Reset and for a failed
 * full-day request. Save and the switch both send setDayAvailability requests built from the day's
 * slots and the repeat dates, and both change the same Day object in place. performBackAction
 * hands that Day and a reload flag back to the caller, but only after a request has succeeded.
 */
package obvalin.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import obvalin.adapter.EditAvailabilityAdapter;
import obvalin.adapter.HourViewAdapterForEdit;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.customview.ScrollViewForCalander;
import obvalin.customview.ScrollViewForHoursView;
import obvalin.dialog.AlertDialog;
import obvalin.dialog.OptionsDialog;
import obvalin.dialog.RepeatAvailabilityDialog;
import obvalin.model.UniversalPojo;
import obvalin.model.availability.Day;
import obvalin.model.availability.Slot;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.DateUtils;
import obvalin.utility.Prefs;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

public final class EditScheduleActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * View ids that onClick compares against; iSetRepeat is the id of the repeat row, so tapping
     * the row opens the repeat dialog.
     */
    private final int iBack = R.id.llBack, iSetRepeat = R.id.rlRepeat,
            iReset = R.id.btnReset, iSave = R.id.btnSave;


    /**
     * The day being edited, read from the intent in setData. Save, the switch path and the server
     * responses change its slots and flags in place, and this same object is returned to the
     * caller.
     */
    private Day day;
    /**
     * One {"local_date_time": ...} object per date picked in the repeat dialog, sent as
     * copy_to_date_json. It is null until the dialog confirms, and Reset and an unavailable-day
     * save set it back to null.
     */
    private JSONArray jsonArrayRepeat;
    /**
     * Value read from the repeat dialog's result and sent as every_week_status; it keeps its
     * default of 0 until the dialog confirms.
     */
    private int everyWeekStatus;
    private EditAvailabilityAdapter editAvailabilityAdapter;
    private SwitchCompat switchAvailability;
    /**
     * Set in the success callbacks of both requests; performBackAction only calls setResult when
     * this is true.
     */
    private boolean isAvailabilityChanged;
    /**
     * True when a successful save also sent repeat dates, so the caller knows other days may have
     * changed.
     */
    private boolean reloadAvailability;
    private RecyclerView recyclerView;
    private Button btnReset, btnSave;
    private LinearLayout llResetSave;
    private ScrollViewForHoursView hoursScrollView;
    /**
     * Built once and then reused, so reopening the dialog keeps the previous picks. Reset clears
     * it so the next tap starts fresh.
     */
    private RepeatAvailabilityDialog repeatDialog;
    private TextView tvRepeat, tvFullDayAvailability, tvConfirmUnAvailable, tvMarkAvailable, tvTitle;
    private RelativeLayout rlOverlay;
    private ImageView imgPointingArrow;
    private ScrollViewForCalander scrollViewForCalander;
    /**
     * Keeps the hour column level with the slot list by copying every scroll offset of the
     * calendar view onto the hours view.
     */
    private ScrollViewForCalander.OnScrollChangedListener calanderScrollListener = new ScrollViewForCalander.OnScrollChangedListener() {
        @Override
        public void onScrollChanged(ScrollViewForCalander source, int l, int t, int oldl, int oldt) {
            hoursScrollView.scrollTo(l, t);
        }
    };
    /**
     * The reverse direction: scrolling the hour column moves the slot list to the same offset.
     */
    private ScrollViewForHoursView.OnScrollChangedListener hoursScrollListener = new ScrollViewForHoursView.OnScrollChangedListener() {
        @Override
        public void onScrollChanged(ScrollView source, int l, int t, int oldl, int oldt) {
            scrollViewForCalander.scrollTo(l, t);
        }
    };
    private RelativeLayout rlRepeat;

    @Override
    protected void init(int resultCode) {
        // The layout id passed up here always decides the screen content.
        super.init(R.layout.activity_tkn_edit_schedule);
        tvTitle = findViewById(R.id.tvTitle);
        switchAvailability = findViewById(R.id.switchAvailablity);
        rlOverlay = findViewById(R.id.rlOverlay);
        rlOverlay.setOnClickListener(this);
        tvFullDayAvailability = findViewById(R.id.tvFullDayAvailability);
        tvConfirmUnAvailable = findViewById(R.id.tvConfirmUnAvailable);
        tvMarkAvailable = findViewById(R.id.tvMarkAvailable);
        imgPointingArrow = findViewById(R.id.imgPointingArrow);
        recyclerView = findViewById(R.id.availability_recycler_view);
        // height of the whole day in dp, converted to pixels
        int listHeight = (int) (getResources().getDisplayMetrics().density * 4320.0F + 0.5F);
        // Both lists get this same height, so each row in the hour column lines up with a row in
        // the slot list. Scrolling comes from the outer scroll views, which is why nested
        // scrolling is turned off on both lists.
        recyclerView.getLayoutParams().height = listHeight;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        RecyclerView hourViewAdapter = findViewById(R.id.hour_recycler_view);
        hourViewAdapter.getLayoutParams().height = listHeight;
        hourViewAdapter.setHasFixedSize(true);
        hourViewAdapter.setNestedScrollingEnabled(false);
        hourViewAdapter.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        hourViewAdapter.setAdapter(new HourViewAdapterForEdit(EditScheduleActivity.this));
        llResetSave = findViewById(R.id.llSaveReset);
        rlRepeat = findViewById(R.id.rlRepeat);
        tvRepeat = findViewById(R.id.tvRepeat);
        btnReset = findViewById(R.id.btnReset);
        btnSave = findViewById(R.id.btnSave);
        Utils.setOnClickListener(this, btnSave, btnReset, findViewById(iBack), rlRepeat);
        // setData needs the views found above. setupScrollingSystem wires the listeners that read
        // both scroll-view fields.
        setData();
        setupScrollingSystem();
        setStrings();
    }

    private void setStrings() {
        ((TextView) findViewById(R.id.tvMessage)).setText(Restring.getString(this, R.string.tap_to_edit_availability));
        ((TextView) findViewById(R.id.tvAvailableLabel)).setText(Restring.getString(this, R.string.available));
        ((TextView) findViewById(R.id.tvUnavailableLabel)).setText(Restring.getString(this, R.string.unavailable));
        ((TextView) findViewById(R.id.tvBusyLabel)).setText(Restring.getString(this, R.string.busy));
        ((TextView) findViewById(R.id.tvRepeat)).setText(Restring.getString(this, R.string.repeat_this_day_on));
        ((TextView) findViewById(R.id.tvMarkAvailable)).setText(Restring.getString(this, R.string.mark_available_to_change));
        ((TextView) findViewById(R.id.tvConfirmUnAvailable)).setText(Restring.getString(this, R.string.confirm_unavailable));
        btnReset.setText(Restring.getString(this, R.string.reset_text));
        btnSave.setText(Restring.getString(this, R.string.save));
    }

    private void setData() {
        // The extra key is the Day class name; performBackAction returns the result under the same
        // key.
        day = (Day) getIntent().getSerializableExtra(Day.class.getName());
        // Keeps a snapshot of the day as it arrived. Reset and the failure path of
        // makeAvailableForFullDay reload slots from it, because the live day's slots are changed
        // in place.
        Prefs.with(EditScheduleActivity.this).save("current_day_slots", day);
        tvTitle.setText(Utils.assign(DateUtils.getInstance().parseDateAs(day.getDateTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Dependencies.getDateFormat(this), Dependencies.getLocale(this))));
        editAvailabilityAdapter = new EditAvailabilityAdapter(this, day.getSlots());
        recyclerView.setAdapter(editAvailabilityAdapter);
        // A blocked day opens unavailable: a grey switch, the overlay over the slots, a hint
        // pointing at the switch, and no repeat row.
        if (day.getIsDayBlocked()) {
            tvMarkAvailable.setVisibility(View.VISIBLE);
            imgPointingArrow.setVisibility(View.VISIBLE);
            tvConfirmUnAvailable.setVisibility(View.GONE);
            tvFullDayAvailability.setText(Restring.getString(this,R.string.unavailable));
            rlOverlay.setVisibility(View.VISIBLE);
            switchAvailability.setChecked(false);
            switchAvailability.getTrackDrawable().setColorFilter(ContextCompat.getColor(this, R.color.separator), PorterDuff.Mode.SRC_IN);
            rlRepeat.setVisibility(View.GONE);
        } else {
            tvFullDayAvailability.setText(Restring.getString(this,R.string.available));
        }
        // The listener is attached only after the initial setChecked(false). That way the
        // blocked-day setup above does not run onCheckedChanged, which would otherwise treat it as
        // a user toggle.
        switchAvailability.setOnCheckedChangeListener(EditScheduleActivity.this);
    }

    private void setupScrollingSystem() {
        scrollViewForCalander = (ScrollViewForCalander) findViewById(R.id.scrollViewForCalander);
        // Each listener scrolls the other view, so both fields must be set before any scroll
        // happens; this method sets both in one pass during init.
        scrollViewForCalander.setOnScrollChangedListener(calanderScrollListener);
        hoursScrollView = (ScrollViewForHoursView) findViewById(R.id.hoursScrollView);
        hoursScrollView.setOnScrollChangedListener(hoursScrollListener);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == iBack) {
            performBackAction();
        } else if (id == iReset) {
            // Restores the slots from the snapshot saved in setData, or from the one updated after
            // a successful full-day request.
            Day reseted = Prefs.with(EditScheduleActivity.this).getObject("current_day_slots", Day.class);
            editAvailabilityAdapter.reset(reseted.getSlots());
            setResetSaveVisibility(false);
            // Turning the switch back on runs onCheckedChanged(true). For a blocked day this also
            // sends the full-day available request through makeAvailableForFullDay.
            if (!switchAvailability.isChecked())
                switchAvailability.setChecked(true);
            // Drops any repeat selection and the cached dialog, so the next save copies nothing
            // unless the dialog is used again.
            jsonArrayRepeat = null;
            repeatDialog = null;
            tvRepeat.setText(Restring.getString(this,R.string.repeat_this_day_on));
            AppManager.getInstance().logFirebaseEvent("sched_available_reset");
        } else if (id == iSave) {
            AppManager.getInstance().logFirebaseEvent("sched_available_save");
            performSaveAction();
        } else if (id == iSetRepeat) {
            if (repeatDialog == null) {
                repeatDialog = new RepeatAvailabilityDialog.Builder(EditScheduleActivity.this)
                        .setCalendar(day.getDateTime()).listener(new RepeatAvailabilityDialog.Listener() {
                            @Override
                            public void performPositiveAction(int requestCode, Bundle data) {
                                everyWeekStatus = data.getInt("every_week_status");
                                // The dialog returns date strings under "repeat_json", which are
                                // wrapped into JSON objects here.
                                jsonArrayRepeat = getRepeatJsonArray(data.getStringArrayList("repeat_json"));
                                int selectedDays = jsonArrayRepeat.length();
                                tvRepeat.setText(selectedDays > 0 ? data.getString("repeat_availability_text") : Restring.getString(EditScheduleActivity.this, R.string.repeat_this_day_on));
                                // Picking no days restores the default label but does not hide the
                                // save bar.
                                if (selectedDays > 0)
                                    setResetSaveVisibility(true);
                            }
                        }).build();
            }
            repeatDialog.show();
            AppManager.getInstance().logFirebaseEvent("sched_repeat_on");
        }
    }

    /**
     * Turns each date string into {"local_date_time": value}; for example, two strings give a
     * two-object array in the same order. A null list throws NullPointerException from the loop.
     */
    private JSONArray getRepeatJsonArray(ArrayList<String> stringArrayList) {
        JSONArray jsonArray = new JSONArray();
        for (String dateTime : stringArrayList) {
            JSONObject object = new JSONObject();
            try {
                object.put("local_date_time", dateTime);
                jsonArray.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * Sends every non-busy slot of the day, with the dates from the repeat dialog, as a single
     * setDayAvailability request.
     */
    private void performSaveAction() {
        JSONArray jsonArray = new JSONArray();
        // The switch being off means the whole day is saved as unavailable.
        boolean isUnavailable = !switchAvailability.isChecked();
        for (Slot slot : day.getSlots()) {
            // Busy slots are never sent.
            if (slot.getAvailableStatus() != Constants.AvailableStatus.BUSY.status) {
                JSONObject object = new JSONObject();
                try {
                    // A selected slot is a pending flip. A selected available slot is saved as
                    // unavailable and a selected unavailable slot as available, and this is
                    // written into the live day before the request, so a failed request still
                    // leaves the flipped statuses. If anything here throws, the object is still
                    // appended with whatever fields were put.
                    switch (Constants.AvailableStatus.getStatusByCode(slot.getAvailableStatus())) {
                        case AVAILABLE_SELECTED:
                            slot.setAvailableStatus(Constants.AvailableStatus.UNAVAILABLE.status);
                            break;
                        case UNAVAILABLE_SELECTED:
                            slot.setAvailableStatus(Constants.AvailableStatus.AVAILABLE.status);
                            break;
                        default:
                            break;
                    }
                    object.put("slot_timming", slot.getSlotTimming());
                    // When the day is unavailable, every sent slot gets status 1 whatever its own
                    // status is.
                    object.put("available_status", isUnavailable ? 1 : slot.getAvailableStatus());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsonArray.put(object);
            }
        }
        if (isUnavailable) {
            // Repeat dates are not sent for an unavailable day.
            jsonArrayRepeat = null;
        }
        CommonParams params = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(EditScheduleActivity.this))
                .add("local_date_time", day.getDateTime())
                .add("calendar_information_json", jsonArray)
                .add("copy_to_date_json", jsonArrayRepeat)
                .add("every_week_status", everyWeekStatus)
                .build();
        RestClient.getApiInterface(EditScheduleActivity.this).setDayAvailability(params.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                // This status code means the server changed the day's availability state: its
                // edit/view flags are copied onto the day and the server message is shown before
                // leaving.
                if (Codes.StatusCode.get(commonResponse.getStatus()) == Codes.StatusCode.AVAIBALITY_STATUS_CHANGED) {
                    isAvailabilityChanged = true;
                    try {
                        UniversalPojo universalPojo = (UniversalPojo) commonResponse.toResponseModel(UniversalPojo.class);
                        day.setAvailableStatusChanged(true);
                        day.setEdit(universalPojo.getFleet_calendar__edit_status() == 1);
                        day.setView(universalPojo.getFleet_calendar__view_status() == 1);
                        new AlertDialog.Builder(EditScheduleActivity.this).message(commonResponse.getMessage()).listener(new AlertDialog.Listener() {
                            @Override
                            public void performPostAlertAction(int requestCode, Bundle data) {
                                performBackAction();
                            }
                        }).build().show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On any other success code, the caller reloads if dates were copied.
                    // Otherwise the local day is updated to match what was sent.
                    isAvailabilityChanged = true;
                    if (jsonArrayRepeat != null && jsonArrayRepeat.length() > 0) {
                        reloadAvailability = true;
                    } else if (isUnavailable) {
                        for (Slot slot : day.getSlots()) {
                            if (slot.getAvailableStatus() != Constants.AvailableStatus.getStatus(Constants.AvailableStatus.BUSY))
                                slot.setAvailableStatus(1);
                        }
                        // Reads isBusyOnThatDay as computed in onCheckedChanged. A day that still
                        // has busy slots is left unblocked (0), and only a day with none becomes
                        // blocked (1).
                        day.setIsDayBlocked(!isBusyOnThatDay ? 1 : 0);
                        AppManager.getInstance().logFirebaseEvent("sched_unavailable");
                    } else {
                        day.setIsDayBlocked(0);
                    }
                    performBackAction();
                }
            }

            @Override
            public void failure(APIError error) {
                // Turning the switch back on runs onCheckedChanged(true), which hides the overlay
                // and the save bar and shows the repeat row again.
                switchAvailability.setChecked(true);
            }
        });
    }

    private void performBackAction() {
        // Without a successful request no result is set, and the caller gets Activity's default
        // cancelled result.
        if (isAvailabilityChanged) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(Day.class.getName(), day);
            bundle.putBoolean("reload_availability", reloadAvailability);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        Transition.exit(this);
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the same path as the back button, so the result is returned
        // either way.
        performBackAction();
    }

    public void setResetSaveVisibility(Boolean visible) {
        llResetSave.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The track is green when the day is available and grey (the separator colour) when it is
        // not.
        if (isChecked) {
            switchAvailability.getTrackDrawable().setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN);
            //Marked As Available
        } else {
            switchAvailability.getTrackDrawable().setColorFilter(ContextCompat.getColor(this, R.color.separator), PorterDuff.Mode.SRC_IN);
            //Marked As Unavailable
        }

        // Computed once on the first toggle and cached for the rest of the activity. Each pass
        // sets it to false, and the first busy slot sets it to true and stops the loop. With no
        // slots the loop never runs and the flag stays null.
        if (isBusyOnThatDay == null) {
            for (Slot slot : day.getSlots()) {
                isBusyOnThatDay = false;
                if (slot.getAvailableStatus() == Constants.AvailableStatus.getStatus(Constants.AvailableStatus.BUSY)) {
                    isBusyOnThatDay = true;
                    break;
                }
            }
        }

        tvFullDayAvailability.setText(Restring.getString(this,isChecked ? R.string.available : R.string.unavailable));
        // Turning off a day with busy slots only opens a confirmation dialog and leaves the rest
        // of the UI as it is. OK saves the day as unavailable, and Cancel turns the switch back
        // on.
        if (!isChecked && isBusyOnThatDay) {
            showMessage();
        } else {
            // Otherwise the overlay and the save bar appear only when the switch is off, so the
            // user confirms unavailability with Save. The repeat row appears only when the switch
            // is on.
            rlOverlay.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            tvConfirmUnAvailable.setVisibility(View.VISIBLE);
            tvMarkAvailable.setVisibility(View.GONE);
            imgPointingArrow.setVisibility(View.GONE);
            setResetSaveVisibility(!isChecked);
            rlRepeat.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // Turning a blocked day on saves it as fully available straight away, with no Save
            // tap.
            if (day.getIsDayBlocked() && isChecked) {
                makeAvailableForFullDay();
            }
        }
    }

    /**
     * Whether any slot is busy; null means onCheckedChanged has not computed it yet.
     */
    private Boolean isBusyOnThatDay = null;

    @Override
    protected void render(Bundle saveInstance) {

    }

    private void showMessage() {
        String message;
        // English builds a sentence from several strings plus the AppManager callTaskas text,
        // lowercasing the last string in the app's language. Other languages use one prewritten
        // message.
        if (getAppManager().isEnglishLanguage(this))
            message = Restring.getString(this,R.string.unavailable_text) + " " + Restring.getString(this,R.string.but_you_do_have_few_accepted) + " " + getAppManager().callTaskas(EditScheduleActivity.this) + Restring.getString(this,R.string.s_word) + " " + Restring.getString(this,R.string.pending_tasks).toLowerCase(new Locale(AppManager.getInstance().getLanguage(EditScheduleActivity.this))) + "!";
        else
            message = Restring.getString(this,R.string.busy_error_message);
        new OptionsDialog.Builder(this)
                .message(message)
                .positiveButton(R.string.ok_text)
                .negativeButton(R.string.cancel_text)
                .listener(new OptionsDialog.Listener() {
                    @Override
                    public void performPositiveAction(int requestCode, Bundle data) {
                        // The switch is still off here, so performSaveAction saves the day as
                        // unavailable.
                        performSaveAction();
                    }

                    @Override
                    public void performNegativeAction(int requestCode, Bundle data) {
                        // Cancel restores the switch, which runs onCheckedChanged(true).
                        switchAvailability.setChecked(true);
                    }
                })
                .build()
                .show();
    }

    /**
     * Marks every slot available (status 0), busy ones included, shows this in the list, and sends
     * the change together with any repeat dates.
     */
    private void makeAvailableForFullDay() {
        JSONArray jsonArray = new JSONArray();
        for (Slot slot : day.getSlots()) {
            JSONObject object = new JSONObject();
            try {
                object.put("slot_timming", slot.getSlotTimming());
                slot.setAvailableStatus(0);
                object.put("available_status", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonArray.put(object);
        }
        editAvailabilityAdapter.reset(day.getSlots());
        CommonParams params = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(EditScheduleActivity.this))
                .add("local_date_time", day.getDateTime())
                .add("calendar_information_json", jsonArray)
                .add("copy_to_date_json", jsonArrayRepeat)
                .add("every_week_status", everyWeekStatus)
                .build();
        RestClient.getApiInterface(EditScheduleActivity.this).setDayAvailability(params.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                if (Codes.StatusCode.get(commonResponse.getStatus()) == Codes.StatusCode.AVAIBALITY_STATUS_CHANGED) {
                    isAvailabilityChanged = true;
                    try {
                        UniversalPojo universalPojo = (UniversalPojo) commonResponse.toResponseModel(UniversalPojo.class);
                        day.setAvailableStatusChanged(true);
                        day.setEdit(universalPojo.getFleet_calendar__edit_status() == 1);
                        day.setView(universalPojo.getFleet_calendar__view_status() == 1);
                        new AlertDialog.Builder(EditScheduleActivity.this).message(commonResponse.getMessage()).listener(new AlertDialog.Listener() {
                            @Override
                            public void performPostAlertAction(int requestCode, Bundle data) {
                                performBackAction();
                            }
                        }).build().show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    isAvailabilityChanged = true;
                    day.setIsDayBlocked(0);
                    // Replaces the Prefs snapshot, so a later Reset returns to this available
                    // state and not to the blocked day.
                    Prefs.with(EditScheduleActivity.this).save("current_day_slots", day);
                    editAvailabilityAdapter.updateDay();
                }
            }

            @Override
            public void failure(APIError error) {
                // Puts back the slots from the snapshot, since the loop above had already set
                // every live slot to 0.
                Day reseted = Prefs.with(EditScheduleActivity.this).getObject("current_day_slots", Day.class);
                editAvailabilityAdapter.reset(reseted.getSlots());
                // Turning the switch off runs onCheckedChanged(false) first. On a day with busy
                // slots that opens the busy-day dialog. Otherwise the lines below then override
                // its changes and bring back the blocked-day look: the mark-available hint, no
                // confirm text, and no save bar.
                switchAvailability.setChecked(false);
                tvMarkAvailable.setVisibility(View.VISIBLE);
                imgPointingArrow.setVisibility(View.VISIBLE);
                tvConfirmUnAvailable.setVisibility(View.GONE);
                setResetSaveVisibility(false);
            }
        });
    }
}
