/*
 * Shows a task's date or date-time custom field as a tappable row and saves what the user picks.
 * render parses the stored value into the year-to-minute fields and the display text currentDate.
 * A tap opens a date picker bounded by the field's data type. onDateSet either saves a plain date
 * or opens a time picker, and onTimeSet checks the pick against the current time before saving.
 * performSaveAction only sets the value on the field on the edit screen, writes it to the local
 * Realm database flagged for sync when caching is required, and otherwise posts it to the server,
 * with progress reported through getStatus.
 */
package obvalin.customview;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

import obvalin.activities.EditTaskActivity;
import obvalin.activities.TaskDetailsActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Config;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.database.RealmOperations;
import obvalin.fragment.picker.DatePickerFragment;
import obvalin.fragment.picker.TimePickerFragment;
import obvalin.listener.CustomViewListener;
import obvalin.location.LocationUtils;
import obvalin.model.CustomField;
import obvalin.model.Task;
import obvalin.model.UniversalPojo;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.MultipartParams;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.utility.DateUtils;
import obvalin.utility.Log;
import obvalin.utility.Utils;

/**
 * <p>
 * Custom view for calendar view.
 */
public class CustomFieldCalendarView implements CustomField.Listener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private ImageView imgLock;
    private TextView tvCustomFieldLabel;
    private TextView tvCustomFieldValue;
    private TextView tvRequired;
    private ProgressBar vProgress;
    /**
     * Tap target of the row. Its click listener is removed while a picker is opening or a save is
     * running and is set again afterwards. A locked field gets no listener at all.
     */
    private RelativeLayout rootCustomFieldCalendar;
    private View view;
    private Activity activity;
    private final String TAG = "CustomFieldCalendarView";
    private CustomField customField;
    private CustomViewListener customViewListener;
    private Task task;
    /**
     * Display-formatted text of the last accepted value, or empty when there is none. A new pick
     * that formats to the same text is not saved, and a failed save puts this text back.
     */
    private String currentDate = "";
    /**
     * Last parsed or picked value. month is zero-based as in Calendar, so a stored 05 becomes 4.
     * All are 0 when nothing could be parsed.
     */
    private int year = 0, month = 0, day = 0, hour = 0, minute = 0;
    /**
     * True only when the host is EditTaskActivity. In that case a pick is kept on the field
     * instead of being sent to the server.
     */
    private boolean isEditTask = false;
    private TaskDetailsActivity taskDetailsActivity;
    private EditTaskActivity editTaskActivity;
    /**
     * Null until the first network save or cached failure sets it. The edit-screen path and the
     * direct caching path leave it unchanged.
     */
    private Constants.ActionEvent event;
    private Locale mLocale;

    /**
     * The listener must also be an Activity, or the cast fails. A null listener returns early,
     * leaving the view and all widgets null.
     */
    public CustomFieldCalendarView(CustomViewListener customViewListener) {
        this.activity = (Activity) customViewListener;
        if (activity == null) {
            return;
        }
        if (customViewListener instanceof TaskDetailsActivity) {
            this.taskDetailsActivity = (TaskDetailsActivity) customViewListener;
        }
        if (customViewListener instanceof EditTaskActivity) {
            this.editTaskActivity = (EditTaskActivity) customViewListener;
        }
        this.customViewListener = customViewListener;
        if (customViewListener instanceof EditTaskActivity) {
            isEditTask = true;
        }
        this.task = customViewListener.getCurrentTask();
        // Inflated with no parent; the caller attaches the view returned by render or getItemView.
        view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_tkn_custom_field_calendar, null);
        imgLock = (ImageView) view.findViewById(R.id.imgLock);
        vProgress = (ProgressBar) view.findViewById(R.id.vProgress);
        rootCustomFieldCalendar = (RelativeLayout) view.findViewById(R.id.rootCustomFieldCalendar);
        tvCustomFieldLabel = (TextView) view.findViewById(R.id.tvCustomFieldLabel);
        tvCustomFieldValue = (TextView) view.findViewById(R.id.tvCustomFieldValue);
        tvRequired = (TextView) view.findViewById(R.id.tvRequired);
        tvRequired.setText(Restring.getString(activity, R.string.required));
        tvCustomFieldValue.setHint(Restring.getString(activity,R.string.tap_to_insert_date_text));
        mLocale = Dependencies.getLocale(activity);
    }

    /**
     * Returns the inflated layout, whereas getView returns this object.
     */
    @Override
    public View getItemView() {
        return view;
    }

    /**
     * Each tap builds a fresh listener and removes itself from the row for one second, so a quick
     * second tap cannot open another picker before the first one appears.
     */
    private View.OnClickListener getListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(activity,tvCustomFieldLabel);
                rootCustomFieldCalendar.setOnClickListener(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rootCustomFieldCalendar.setOnClickListener(getListener());
                    }
                },1000);
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.setListener(CustomFieldCalendarView.this);
                // The task's date in epoch milliseconds, used as the bound for the Date-* types.
                long date = customViewListener.getCurrentTask().getOnlyDateOfTask(activity).getTime();
                // 1000 * 60 * 60 * 24 = 86,400,000 ms.
                long oneDayMilliSeconds = 1000 * 60 * 60 * 24;
                switch (customField.getData_type()) {
                    // The Datetime types bound the picker by the current moment, not by the task
                    // date.
                    case "Datetime-Future":
                        datePickerFragment.setMinDate(System.currentTimeMillis());
                        break;
                    case "Date-Future":
                        datePickerFragment.setMinDate(date);
                        break;
                    // Min and max are the same instant, so only the task's own day can be chosen.
                    case "Date-Today":
                        datePickerFragment.setMinDate(date);
                        datePickerFragment.setMaxDate(date);
                        break;
                    case "Date-Past":
                        // Allows up to 86,400,000 - 60,000 = 86,340,000 ms after the task date,
                        // one minute short of a full day.
                        datePickerFragment.setMaxDate(date + oneDayMilliSeconds - (1 * 60 * 1000));
                        break;
                    case "Datetime-Past":
                        // One minute of slack past now, so the current minute stays selectable.
                        datePickerFragment.setMaxDate(System.currentTimeMillis() + (1*60*1000));
                        break;
                    default:
                        break;
                }
                // Preselects the last parsed or picked date only when all three parts are
                // positive. Otherwise the picker keeps its own starting date.
                if (CustomFieldCalendarView.this.year > 0 && CustomFieldCalendarView.this.month > 0 && CustomFieldCalendarView.this.day > 0) {
                    datePickerFragment.setDay(CustomFieldCalendarView.this.day);
                    datePickerFragment.setMonth(CustomFieldCalendarView.this.month);
                    datePickerFragment.setYear(CustomFieldCalendarView.this.year);
                }
                // The picker opens through the host activity's fragment manager. A host that is
                // neither activity type shows nothing.
                if (customViewListener instanceof TaskDetailsActivity) {
                    datePickerFragment.show(taskDetailsActivity.getSupportFragmentManager(), TAG);
                }
                if (isEditTask) {
                    datePickerFragment.show(editTaskActivity.getSupportFragmentManager(), TAG);
                }
            }
        };
    }

    @Override
    public View render(final CustomField customField) {
        this.customField = customField;
        customField.setListener(this);
        Calendar calendar = Calendar.getInstance();
        String dataType = this.customField.getData_type();
        // These three types carry a time part and use the date-and-time display format. Every
        // other type is parsed as a plain date.
        boolean isDateTime = dataType.equals("Date-Time")
                ||
                dataType.equals("Datetime-Future")
                ||
                dataType.equals("Datetime-Past");
        tvCustomFieldLabel.setText(customField.getLabelName(activity));
        String showDateTime = Utils.assign(this.customField.getFleet_data(), this.customField.getData());
        tvRequired.setVisibility(task.isShowRequired(customField,isEditTask) ? View.VISIBLE : View.GONE);
        // A null, empty or "Invalid date" value is treated as having no value.
        if (showDateTime != null && !showDateTime.isEmpty() && !showDateTime.equalsIgnoreCase("Invalid date")) {
            currentDate = showDateTime;
        } else {
            currentDate = "";
        }
        if (!currentDate.isEmpty()) {
            try {
                if (isDateTime) {
                    // Expects the form written by onTimeSet, yyyy/MM/dd hh:mm aa. A space split
                    // gives the date, the clock and the AM/PM part, so "03:30 PM" becomes "15:30"
                    // on the next line.
                    String[] arr = currentDate.split(" ");
                    String[] arrTime = arr[1].split(":");
                    String time = DateUtils.getInstance().parseDateAs(arr[1] + " " + arr[2], "hh:mm aa", "HH:mm");
                    String[] times = time.split(":");
                    // The date may use either slashes or dashes, chosen by whether a slash appears
                    // anywhere in the value.
                    String[] arr2 = arr[0].split(currentDate.contains("/") ? "/" : "-");
                    year = Utils.toInt(arr2[0]);
                    month = Utils.toInt(arr2[1]) - 1;
                    day = Utils.toInt(arr2[2]);
                    // hour and minute keep the clock digits before AM/PM conversion, while the
                    // calendar below receives the converted 24-hour values.
                    hour = Utils.toInt(arrTime[0]);
                    minute = Utils.toInt(arrTime[1]);
                    calendar.set(year, month, day, Utils.toInt(times[0]), Utils.toInt(times[1]));
                    currentDate = DateUtils.getInstance().getFormattedDate(calendar.getTime(), Dependencies.getDateAndTimeFormat(activity),mLocale);
                } else {
                    String[] arrDate = currentDate.split(currentDate.contains("/") ? "/" : "-");
                    year = Utils.toInt(arrDate[0]);
                    month = Utils.toInt(arrDate[1]) - 1;
                    day = Utils.toInt(arrDate[2]);
                    calendar.set(year, month, day);
                    currentDate = DateUtils.getInstance().getFormattedDate(calendar.getTime(), Dependencies.getDateFormat(activity),mLocale);
                }
            } catch (Exception ex) {
                // Any value that does not split into enough parts or fails to parse is dropped,
                // leaving an empty display and all date fields at zero.
                currentDate = "";
                year = 0;
                month = 0;
                day = 0;
                hour = 0;
               minute = 0;
            }
        }
        setEditableStatus();
        tvCustomFieldValue.setText(currentDate);
        return view;
    }

    private void setEditableStatus() {
        // A field that cannot be edited shows the lock icon and has its row disabled, with no
        // click listener attached.
        if (!task.isEditable(customField, activity instanceof EditTaskActivity)) {
            if (Utils.assign(customField.getFleet_data(), customField.getData()).trim().isEmpty()) {
                tvCustomFieldValue.setText("-");
            }
            imgLock.setVisibility(View.VISIBLE);
            rootCustomFieldCalendar.setEnabled(false);
        } else {
            imgLock.setVisibility(View.GONE);
            rootCustomFieldCalendar.setEnabled(true);
            rootCustomFieldCalendar.setOnClickListener(getListener());
        }
    }

    /**
     * updateDate is the value sent or stored, and dateInDateFormat is the display text that
     * becomes currentDate once the value is accepted. The caller has removed the row's click
     * listener, and each path below sets it again.
     */
    private void performSaveAction(final String updateDate, final String dateInDateFormat) {
        // On the edit screen the value is only kept on the field, with no network call or database
        // write.
        if (isEditTask) {
            customField.setFleet_data(updateDate);
            customField.setNeedsUpdate(false);
            vProgress.setVisibility(View.INVISIBLE);
            currentDate = dateInDateFormat;
            rootCustomFieldCalendar.setOnClickListener(getListener());
            return;
        }
        // When caching is required, the value is written locally and flagged for sync instead of
        // being sent.
        if (AppManager.getInstance().isCachingRequired(activity)) {
           updateCfAndDb(updateDate);
            currentDate = dateInDateFormat;
            return;
        }
        // UPDATING lasts until success or failure runs on the response.
        vProgress.setVisibility(View.VISIBLE);
        event = Constants.ActionEvent.UPDATING;
        MultipartParams params = new MultipartParams.Builder()
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("custom_field_label", Utils.assign(customField.getParentLabel(), customField.getLabel()))
                .add("data", updateDate)
                .add("job_id", task.getJob_id())
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("lng", LocationUtils.getLONGITUDE(activity))
                .add("child_label", customField.getChildLabel())
                .add("item_label", customField.getLabel())
                .build();
        // Posts the new value with the field's labels, the job id and the device position.
        RestClient.getApiInterface(activity).updateCustomFields(params.getMap()).enqueue(new ResponseResolver<CommonResponse>(activity, false, true) {
            @Override
            public void success(CommonResponse response) {
                event = Constants.ActionEvent.SUCCESSFUL;
                customField.setFleet_data(updateDate);
                customField.setNeedsUpdate(false);
                vProgress.setVisibility(View.INVISIBLE);
                rootCustomFieldCalendar.setOnClickListener(getListener());
                RealmOperations.updateTaskIfExist(activity, task);
                currentDate = dateInDateFormat;
                tvRequired.setVisibility(task.isShowRequired(customField,isEditTask) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failure(APIError apiError) {
                // A failure whose status code still calls for caching is treated as successful and
                // the value is stored locally.
                if(AppManager.getInstance().isCachingRequired(activity,apiError.getStatusCode())){
                    event = Constants.ActionEvent.SUCCESSFUL;
                    updateCfAndDb(updateDate);
                    currentDate = dateInDateFormat;
                }else {
                    event = Constants.ActionEvent.FAILED;
                    // A failed save puts back the previous display text; the field's stored data
                    // stays unchanged.
                    tvCustomFieldValue.setText(currentDate);
                }
                rootCustomFieldCalendar.setOnClickListener(getListener());
                vProgress.setVisibility(View.INVISIBLE);
                // A job-removed error in the response body is passed to the host. A body that
                // cannot be read as UniversalPojo ends the handling here.
                UniversalPojo pojo = (UniversalPojo) apiError.toResponseModel(UniversalPojo.class);
                if (pojo == null || activity == null) {
                    return;
                }
                if (pojo.isJobRemoved()) {
                    customViewListener.onTaskDeleted(apiError.getMessage());
                }
            }

        });
    }

     /**
      * Stores the value on the field, marks it as needing sync, stamps it with the local time as
      * yyyy-MM-dd HH:mm:ss, and saves the whole task to Realm.
      */
     private void updateCfAndDb(String updateDate){
        customField.setFleet_data(updateDate);
        customField.setNeedsUpdate(false);
        customField.setNeedsSync(true);
        customField.setUpdatedTimestamp(DateUtils.getInstance().getTodaysDate("yyyy-MM-dd HH:mm:ss"));
        rootCustomFieldCalendar.setOnClickListener(getListener());
        tvRequired.setVisibility(task.isShowRequired(customField,isEditTask) ? View.VISIBLE : View.GONE);
        RealmOperations.updateRealmDatabase(activity, task);
    }

    @Override
    public Constants.ActionEvent getStatus() {
        return event;
    }

    //DATE SET
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, this.month, this.day);
        rootCustomFieldCalendar.setEnabled(true);
        String dataType = customField.getData_type();
        if (dataType.equals("Date-Time")
                ||
                dataType.equals("Datetime-Past")
                ||
                dataType.equals("Datetime-Future")) {
            // For date-time types the date is only stored in the fields here, and saving waits for
            // onTimeSet. The time picker opens only while the date picker's view is still shown.
            if(view.isShown()) {
                showTimePicker();
            }
        } else {
            // The server value always uses yyyy/MM/dd, while the display text follows the user's
            // date format and locale.
            String updateDate = DateUtils.getInstance().getFormattedDate(calendar.getTime(), "yyyy/MM/dd");
            String dateInDateFormat = DateUtils.getInstance().getFormattedDate(calendar.getTime(), Dependencies.getDateFormat(activity),mLocale);
            // On these API levels the picker bounds are checked again by hand. A rejected pick
            // returns currentDate, which stops the save at the equality check below.
            if (Config.DEVICE_API_LEVEL == Build.VERSION_CODES.LOLLIPOP || Config.DEVICE_API_LEVEL == Build.VERSION_CODES.LOLLIPOP_MR1) {
                dateInDateFormat = getSelectedDateInLollipopDevices();
            }
            tvCustomFieldValue.setText(dateInDateFormat);
            // An unchanged date is not saved, and the row keeps its click listener.
            if (dateInDateFormat.equals(currentDate)) {
                return;
            }
            // The listener is removed for the save; each path of performSaveAction sets it again.
            rootCustomFieldCalendar.setOnClickListener(null);
            performSaveAction(updateDate, dateInDateFormat);
        }
    }

    /**
     * Compares the picked year, month and day with the task's date according to the data type. It
     * returns the pick as text, or currentDate with a snackbar when the pick is out of range.
     */
    private String getSelectedDateInLollipopDevices() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.customViewListener.getCurrentTask().getOnlyDateOfTask(this.activity));
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(year, month, day);
        // No zero padding is applied, so month index 4 and day 7 give "5/7/" followed by the year.
        String tempDate = (month + 1) + "/" + day + "/" + year;
        switch (customField.getData_type()) {
            case "Date-Future":
                // Year, month and day are compared in order with the task's date, and a pick
                // before that date is rejected.
                if (year < calendar.get(Calendar.YEAR) || (year == calendar.get(Calendar.YEAR) && (month < calendar.get(Calendar.MONTH) || (month == calendar.get(Calendar.MONTH) && day < calendar.get(Calendar.DAY_OF_MONTH))))) {
                    Utils.snackBar(activity,Restring.getString(activity,R.string.please_select_future_date),tvCustomFieldLabel, Toast.LENGTH_SHORT);
                    // Example: with a task date of month 4, day 17, picking month 4, day 16 of the
                    // same year is rejected here.
                    tempDate = currentDate;
                }
                break;
            case "Date-Past":
                if (year > calendar.get(Calendar.YEAR) || (year == calendar.get(Calendar.YEAR) && (month > calendar.get(Calendar.MONTH) || (month == calendar.get(Calendar.MONTH) && day > calendar.get(Calendar.DAY_OF_MONTH))))) {
                    Utils.snackBar(activity,Restring.getString(activity,R.string.please_select_past_date),tvCustomFieldLabel, Toast.LENGTH_SHORT);
                    tempDate = currentDate;
                }
                break;
            case "Date-Today":
                // All three parts must match the task's date exactly.
                if (!(year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) && day == calendar.get(Calendar.DAY_OF_MONTH))) {
                    Utils.snackBar(activity,Restring.getString(activity,R.string.please_select_today_date),tvCustomFieldLabel,Toast.LENGTH_SHORT);
                    tempDate = currentDate;
                }
                break;
            default:
                break;
        }
        return tempDate;
    }

    //TIME SET
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
        this.hour = hourOfDay;
        this.minute = minuteOfHour;
        Log.i("Hour", "==" + hourOfDay);
        Log.i("Hour", "==" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        Log.i("Data type", "==" + customField.getData_type());
        boolean isShowError = false;
        // The pick is compared with now to the minute; the same minute as now passes either way.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        // The clone keeps seconds and milliseconds at zero, so only the minute decides. At
        // 10:15:40, picking 10:14 fails Datetime-Future and picking 10:16 fails Datetime-Past.
        Calendar picked = (Calendar) now.clone();
        picked.set(year, month, day, hour, minute);
        switch (customField.getData_type()) {
            case "Datetime-Future":
                isShowError = picked.before(now);
                break;
            case "Datetime-Past":
                isShowError = picked.after(now);
                break;
            default:
                break;
        }
        // A rejected pick is shown as the previous text and not saved. The rejected values stay in
        // the fields and preselect the next picker.
        if (isShowError) {
            tvCustomFieldValue.setText(currentDate);
            if (customField.getData_type().equals("Datetime-Future")) {
                Utils.snackBar(activity,Restring.getString(activity,R.string.please_select_future_date_time),tvCustomFieldLabel,Toast.LENGTH_SHORT);
            } else {
                Utils.snackBar(activity,Restring.getString(activity,R.string.please_select_past_date_time),tvCustomFieldLabel,Toast.LENGTH_SHORT);
            }
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.year, this.month, this.day, hour, minute);
        // 12-hour form with AM/PM, the form that render parses back.
        String updateDate = DateUtils.getInstance().getFormattedDate(calendar.getTime(), "yyyy/MM/dd hh:mm aa");
        String dateInDateFormat = DateUtils.getInstance().getFormattedDate(calendar.getTime(),Dependencies.getDateAndTimeFormat(activity),mLocale);
        tvCustomFieldValue.setText(dateInDateFormat);
        // An unchanged date and time is not saved.
        if (dateInDateFormat.equals(this.currentDate)) {
            return;
        }
        rootCustomFieldCalendar.setOnClickListener(null);
        performSaveAction(updateDate, dateInDateFormat);
    }

    @Override
    public void reflect(CustomField customField) {
        this.customField = customField;
    }

    /**
     * Uses the app's 24-hour setting. Preselects the stored time only when both hour and minute
     * are non-zero; otherwise the picker keeps its own starting time.
     */
    private void showTimePicker() {
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        timePickerFragment.setIs24Format(Dependencies.is24HourFormat(activity));
        timePickerFragment.setListener(CustomFieldCalendarView.this);
        if (this.hour > 0 && this.minute > 0) {
            timePickerFragment.setHour(this.hour);
            timePickerFragment.setMinute(this.minute);
        }
        if (customViewListener instanceof TaskDetailsActivity) {
            timePickerFragment.show(taskDetailsActivity.getSupportFragmentManager(), TAG);
        }
        if (customViewListener instanceof EditTaskActivity) {
            timePickerFragment.show(editTaskActivity.getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public Object getView() {
        return this;
    }
}
