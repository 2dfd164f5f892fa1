/*
 * Renders one sign-up custom field as a labelled edit box and keeps the CustomField model in step
 * with what the user enters. render reads the field's data type to pick the keyboard, the icon and
 * what a tap does. Barcode fields hand taps to the hosting VerificationActivity's scanner popup.
 * Date kinds open a DatePickerFragment whose result arrives in onDateSet and, for date-time kinds,
 * goes on through a TimePickerFragment into onTimeSet. Every text change, whether typed or set by
 * a picker or scan, flows through the TextWatcher callbacks into the model, while the year, month,
 * day, hour, minute and currentDate fields carry the last pick between picker callbacks.
 */
package obvalin.customview;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

import obvalin.activities.VerificationActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.fragment.picker.DatePickerFragment;
import obvalin.fragment.picker.TimePickerFragment;
import obvalin.model.CustomField;
import obvalin.plugin.MaterialEditText;
import obvalin.utility.DateUtils;
import obvalin.utility.Log;
import obvalin.utility.Utils;

public class SignupTemplateTextView implements CustomField.Listener, TextWatcher, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, View.OnClickListener, View.OnFocusChangeListener {

    private final String TAG = getClass().getSimpleName();
    private VerificationActivity activity;
    private View view;
    private MaterialEditText etCustomFieldValue;
    private CustomField customField;
    private String dataType;
    /**
     * Hold the last picked date and time; all start at 0, which the pickers treat as nothing
     * picked yet, and month keeps DatePicker's zero-based index.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;
    private int hour = 0;
    private int minute = 0;
    /**
     * Last date-time string onTimeSet accepted; a rejected time puts this back in the box, and it
     * is null until the first accepted pick.
     */
    private String currentDate;
    private Locale mLocale;
    private ImageView vCustomFieldIcon;


    public SignupTemplateTextView(Activity activity) {
        // Any Activity that is not a VerificationActivity fails this cast with a
        // ClassCastException, because scanner hooks and the support fragment manager are used from
        // it later.
        this.activity = (VerificationActivity) activity;
        // Inflated with no parent, so whoever calls render or getItemView attaches the returned
        // view itself.
        view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tkn_signup_template_text_item, null);
        this.etCustomFieldValue = (MaterialEditText) view.findViewById(R.id.etCustomFieldValue);
        this.vCustomFieldIcon = (ImageView) view.findViewById(R.id.vCustomFieldsIcon);
        this.mLocale = Dependencies.getLocale(activity);

    }


    /**
     * @inheritDoc
     */
    @Override
    public View render(CustomField customField) {
        this.customField = customField;
        this.customField.setListener(this);
        dataType = Utils.assign(this.customField.getData_type(), "", "text");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(customField.getLabelName(activity));
        // The asterisk gets its own red span from its start to end index, 4 to 5 for a four-letter
        // label, and EXCLUSIVE_EXCLUSIVE keeps text later added at either edge uncoloured.
        if (this.customField.isMandatory()) {
            int start = builder.length();
            builder.append("*");
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        etCustomFieldValue.setHint(builder);
        etCustomFieldValue.setFloatingLabelText(builder);
        Utils.adjustCursor(etCustomFieldValue);
        Utils.bindFocusChangeListener(etCustomFieldValue);
        // Filled before the watcher is attached just after the switch, so showing the stored value
        // does not mark the field as needing an update.
        etCustomFieldValue.setText(Utils.assign(Utils.assign(this.customField.getFleet_data(), this.customField.getData()), this.customField.getUpdatedValue()));
        // Matching is exact and case-sensitive; any type not listed keeps the layout's default
        // input type and icon.
        switch (dataType) {
            case "Text":
                break;
            case "Number":
                etCustomFieldValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_display_number);
                break;
            case "Barcode":
                vCustomFieldIcon.setBackgroundResource(R.drawable.scanner);
                // Barcode fields take no touch focus, so a tap goes to onClick and opens the
                // scanner instead of a keyboard.
                etCustomFieldValue.setFocusableInTouchMode(false);
                etCustomFieldValue.setOnFocusChangeListener(this);
                etCustomFieldValue.setOnClickListener(this);
                break;
            case "Telephone":
                etCustomFieldValue.setInputType(InputType.TYPE_CLASS_PHONE);
                vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_call_icon);
                break;
            case "Date":
                vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_date_time);
                // Date fields can't take focus, so no keyboard opens and each tap goes straight to
                // the picker listener.
                etCustomFieldValue.setFocusable(false);
                etCustomFieldValue.setFocusableInTouchMode(false);
                etCustomFieldValue.setClickable(true);
                etCustomFieldValue.setOnClickListener(getListener());
                break;
            case "URL":
                etCustomFieldValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_url_icon);
                break;
            case "Email":
                etCustomFieldValue.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_email_icon);
                break;
            // These kinds share the Date setup; the click listener and onDateSet tell them apart
            // by reading the raw data type.
            case "Date-Time":
            case "Date-Future":
            case "Datetime-Future":
            case "Date-Past":
            case "Datetime-Past":
            case "Date-Today":
                vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_date_time);
                etCustomFieldValue.setFocusable(false);
                etCustomFieldValue.setFocusableInTouchMode(false);
                etCustomFieldValue.setClickable(true);
                etCustomFieldValue.setOnClickListener(getListener());
                break;
        }
        etCustomFieldValue.addTextChangedListener(this);

        // Read-only overrides whatever the switch set: taps do nothing, touch focus is off and the
        // icon becomes a lock.
        if (this.customField.isReadOnly()) {
            etCustomFieldValue.setFocusableInTouchMode(false);
            etCustomFieldValue.setOnFocusChangeListener(this);
            etCustomFieldValue.setOnClickListener(null);
            vCustomFieldIcon.setBackgroundResource(R.drawable.ic_icon_lock_field);
            // Set again after the watcher is attached, so this fill does run through onTextChanged
            // and afterTextChanged and updates the model.
            etCustomFieldValue.setText(Utils.assign(Utils.assign(this.customField.getFleet_data(), this.customField.getData()), this.customField.getUpdatedValue()));
        }
        return view;
    }

    @Override
    public View getItemView() {
        // Returns the inflated row, while getView returns this object.
        return view;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // Every change, typed or set by scan, picker or render, marks the model dirty and writes
        // the same text to both fleet data and the updated value.
        customField.setNeedsUpdate(true);
        customField.setFleet_data(text);
        customField.setUpdatedValue(text);
        Log.e(TAG, "Custom Field: " + customField.getLabel() + ": " + text);
    }

    /**
     * This function will be called to set text to custom field
     */
    public void addBarcode(String result) {
        // Setting the text fires the watcher, so a scanned result reaches the model the same way
        // typed input does.
        etCustomFieldValue.setText(result);
    }

    /**
     * This function will be called to add barcode manually
     */
    public void addBarcodeManually() {
        // Touch focus is off for barcode fields; turning it on lets the user type, and
        // onFocusChange switches it off again once focus moves away.
        etCustomFieldValue.setFocusableInTouchMode(true);
        etCustomFieldValue.requestFocus();
        etCustomFieldValue.setSelected(true);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Stamps the model with the time of the latest edit, after the text has been stored by
        // onTextChanged.
        customField.setUpdatedTimestamp(DateUtils.getInstance().getTodaysDate("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Gets the click listener
     *
     * @return View.OnCLickListener
     */
    private View.OnClickListener getListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Utils.hideSoftKeyboard(activity, etCustomFieldValue);
                // Ignore further clicks for a second to avoid opening several pickers
                etCustomFieldValue.setOnClickListener(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Puts back a fresh listener after the 1000 ms pause; the Handler posts to
                        // the thread that created it, the UI thread that ran this click.
                        etCustomFieldValue.setOnClickListener(getListener());
                    }
                }, 1000);

                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.setListener(SignupTemplateTextView.this);
                long currentTimeMillis = System.currentTimeMillis();
                // Limits follow the raw data type: Datetime-Past and Date-Past allow up to 60 *
                // 1000 = 60000 ms past now, Date-Today sets min and max to now so only today can
                // be picked, the Future kinds start at now, and Date and Date-Time get no limits.
                switch (customField.getData_type()) {
                    case "Datetime-Future":
                        datePickerFragment.setMinDate(System.currentTimeMillis());
                        break;
                    case "Datetime-Past":
                    case "Date-Past":
                        datePickerFragment.setMaxDate(currentTimeMillis + 60 * 1000);
                        break;
                    case "Date-Today":
                        datePickerFragment.setMinDate(currentTimeMillis);
                        datePickerFragment.setMaxDate(currentTimeMillis);
                        break;
                    case "Date-Future":
                        datePickerFragment.setMinDate(currentTimeMillis);
                        break;
                }
                // Reopens on the last pick only when all three parts are above 0, as they stay 0
                // until onDateSet first stores them.
                if (year > 0 && month > 0 && day > 0) {
                    datePickerFragment.setDay(day);
                    datePickerFragment.setMonth(month);
                    datePickerFragment.setYear(year);
                }
                datePickerFragment.show(activity.getSupportFragmentManager(), TAG);

            }
        };
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        this.year = year;
        this.month = month;
        this.day = day;
        etCustomFieldValue.setEnabled(true);
        // Date-time kinds write no text yet and wait for a time; the time picker opens only while
        // the date picker is still on screen.
        switch (customField.getData_type()) {
            case "Date-Time":
            case "Datetime-Future":
            case "Datetime-Past":
                if (datePicker.isShown()) {
                    showTimePicker();
                }
                break;
            default:
                // calendar keeps the current time of day and only its date is replaced; months are
                // zero-based, so month 2 formats as 03 under MM.
                calendar.set(year, this.month, this.day);
                String dateString = DateUtils.getInstance().getFormattedDate(calendar.getTime(), "yyyy/MM/dd", mLocale);
                etCustomFieldValue.setText(dateString);
                break;
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        Log.i("Hour", "==" + hour);
        Log.i("Hour", "==" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        Log.i("Data type", "==" + customField.getData_type());
        // Only Datetime-Future and Datetime-Past are checked against now; every other kind goes
        // straight to formatting.
        switch (customField.getData_type()) {
            case "Datetime-Future":
                boolean isDatePast = false;
                // Year, month, day and hour are each compared with now on their own; the pick
                // counts as past only when all four are at or below now's values.
                if (year <= Calendar.getInstance().get(Calendar.YEAR)
                        && month <= Calendar.getInstance().get(Calendar.MONTH)
                        && day <= Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                        && hour <= Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                    isDatePast = true;
                }
                // In the current hour the minute decides: with now at 14:30, a pick of 14:10 on an
                // otherwise matching date stays past, while 14:45 is accepted.
                if (hour == Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                    if (isDatePast && (minute < Calendar.getInstance().get(Calendar.MINUTE)))
                        isDatePast = true;
                    else
                        isDatePast = false;
                }
                if (isDatePast) {
                    // Rolls the box back to the last accepted string; hour and minute already hold
                    // the rejected pick, so the next time picker reopens on it.
                    etCustomFieldValue.setText(currentDate);
                    Utils.snackBar(activity, Restring.getString(activity, R.string.please_select_future_date_time), etCustomFieldValue, Codes.SnackBarType.ERROR);

                    return;
                }
                break;
            case "Datetime-Past":
                boolean isDatePass = false;
                // Mirror of the future check: the pick counts as ahead of now when year, month,
                // day and hour are all at or above now's, and in the current hour only when the
                // minute is later.
                if (year >= Calendar.getInstance().get(Calendar.YEAR)
                        && month >= Calendar.getInstance().get(Calendar.MONTH)
                        && day >= Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                        && hour >= Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                    isDatePass = true;
                }
                if (hour == Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                    if (isDatePass && (minute > Calendar.getInstance().get(Calendar.MINUTE)))
                        isDatePass = true;
                    else
                        isDatePass = false;
                }
                if (isDatePass) {
                    etCustomFieldValue.setText(currentDate);
                    Utils.snackBar(activity, Restring.getString(activity, R.string.please_select_past_date_time), etCustomFieldValue, Codes.SnackBarType.ERROR);
                    return;
                }
                break;
        }
        Calendar calendar = Calendar.getInstance();
        // Combines the stored date with the picked time; hh with aa gives a 12-hour clock with the
        // locale's AM/PM marker, so hour 14 shows as 02 and PM.
        calendar.set(this.year, month, this.day, this.hour, this.minute);
        String dateString = DateUtils.getInstance().getFormattedDate(calendar.getTime(), "yyyy/MM/dd hh:mm aa", mLocale);
        DateUtils.getInstance().getFormattedDate(calendar.getTime(), "yyyy/MM/dd");
        etCustomFieldValue.setText(dateString);
        // Kept as the value a later rejected time rolls back to.
        currentDate = dateString;
    }

    /**
     * Show time picker
     */
    private void showTimePicker() {
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        timePickerFragment.setIs24Format(Dependencies.is24HourFormat(activity));
        timePickerFragment.setListener(SignupTemplateTextView.this);
        // Reopens on the last time only when both hour and minute are above 0, so a pick with 0 in
        // either is not passed on.
        if (hour > 0 && minute > 0) {
            timePickerFragment.setHour(hour);
            timePickerFragment.setMinute(minute);
        }
        timePickerFragment.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.etCustomFieldValue) {
            // The request code and the field are set on the activity before the popup opens.
            activity.setBarcodeRequestCode(Codes.Request.OPEN_SCANNER_CUSTOMFIELD_BARCODE);
            activity.setCustomFieldPosition(customField);
            activity.scanBarcodePopup(Restring.getString(activity, R.string.add_barcode));
        }
    }

    /**
     * This method cleans the focusable property of the view
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // Losing focus switches touch focus off again, returning barcode and read-only fields
            // to tap-only behaviour.
            etCustomFieldValue.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public Constants.ActionEvent getStatus() {
        // Always null; this view reports no action event.
        return null;
    }

    @Override
    public void reflect(CustomField customField){
        // Swaps the model only; the box text, hint and listener registration stay as render left
        // them.
        this.customField = customField;
    }

    @Override
    public Object getView() {
        // Returns this object rather than the inflated view, which getItemView gives.
        return this;
    }
}
