/*
 * Shows a modal picker for the seven days after a start date, where the user toggles days and
 * picks either a one-week or an every-week repeat, then reports the choice to a listener. Callers
 * go through Builder: its constructor fixes the activity and, when that activity or fragment
 * implements Listener, the callback; setCalendar parses the start date; build runs init, which
 * inflates and wires the views, and show then displays it. Each day cell keeps its on/off state in
 * its view tag, and the click and radio handlers rebuild the summary text from those tags.
 * Pressing done packs the summary, the repeat mode and the chosen dates into a Bundle for the
 * listener.
 */
package obvalin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Restring;
import obvalin.utility.Log;
import obvalin.utility.Utils;

@SuppressWarnings("unused")
public class RepeatAvailabilityDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private static final String TAG = RepeatAvailabilityDialog.class.getSimpleName();
    /**
     * Tag values stored on each day cell; every cell starts as unSelected and onClick flips
     * between the two.
     */
    private final int selected = 1;
    private final int unSelected = 0;
    private Dialog optionsDialog;
    private Listener listener;
    private int purposeCode;

    private String title, message, positiveButton, negativeButton;
    private Bundle backpack;
    private Activity activity;
    private View vDay1, vDay2, vDay3, vDay4, vDay5, vDay6, vDay7;
    private RadioGroup radioGroup;
    private AppCompatRadioButton rb7Days, rbForever;
    private TextView tvRepeatDays;
    private LinearLayout llRepeatDays;
    /**
     * Base date for every day offset; the first cell is this date plus one day. It must be set
     * through setCalendar before build, because init lays out the day cells from it.
     */
    private Date startingDate;

    public RepeatAvailabilityDialog() {

    }

    /**
     * Builds the whole dialog in one pass. Any exception along the way is only logged, so a
     * failure leaves a partly wired dialog that build still returns.
     */
    private RepeatAvailabilityDialog init() {
        try {
            optionsDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            optionsDialog.setContentView(R.layout.dialog_tkn_repeat_availablity);

            Window window = optionsDialog.getWindow();
            window.getAttributes().dimAmount = 0.6f;
            window.getAttributes().windowAnimations = R.style.CustomDialogStyle;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            optionsDialog.setCancelable(true);
            optionsDialog.setCanceledOnTouchOutside(true);

            ((TextView) optionsDialog.findViewById(R.id.tvTitle)).setText(Restring.getString(activity, R.string.repeat_on_text));

            Button btnDone = (Button) optionsDialog.findViewById(R.id.btnDone);
            LinearLayout llClose = (LinearLayout) optionsDialog.findViewById(R.id.llClose);
            btnDone.setText(Restring.getString(activity, R.string.done_text));

            // Must run before the radio group is wired, since it fills the day fields that the
            // click and radio handlers read.
            setDaysLayout();

            ((TextView) optionsDialog.findViewById(R.id.tvFrequency)).setText(Restring.getString(activity, R.string.frequency));
            radioGroup = (RadioGroup) optionsDialog.findViewById(R.id.radioGroup);
            radioGroup.setOnCheckedChangeListener(this);

            rb7Days = (AppCompatRadioButton) optionsDialog.findViewById(R.id.rb7Days);
            rbForever = (AppCompatRadioButton) optionsDialog.findViewById(R.id.rbForever);

            tvRepeatDays = (TextView) optionsDialog.findViewById(R.id.tvDays);
            llRepeatDays = (LinearLayout) optionsDialog.findViewById(R.id.llRepeatDays);

            rb7Days.setText(Restring.getString(activity, R.string.within_next_7_days));
            rbForever.setText(Restring.getString(activity, R.string.forever));

            // Dismisses first, then reports. The Bundle carries the current summary text, 1 for
            // every week or 0 otherwise, and the chosen dates; with no listener the choice is
            // dropped.
            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    optionsDialog.dismiss();
                    AppManager.getInstance().logFirebaseEvent("sched_repeat_on_done");

                    Bundle bundle = new Bundle();
                    bundle.putString("repeat_availability_text", tvRepeatDays.getText().toString());
                    bundle.putInt("every_week_status", rbForever.isChecked() ? 1 : 0);
                    bundle.putStringArrayList("repeat_json", getSelectedDays(vDay1, vDay2, vDay3, vDay4, vDay5, vDay6, vDay7));

                    if (listener != null) {
                        listener.performPositiveAction(purposeCode, bundle);
                    }
                }
            });

            // Closing through the cross, a back press or an outside touch never calls the
            // listener.
            llClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppManager.getInstance().logFirebaseEvent("sched_repeat_on_cross");
                    optionsDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "OPTIONS DIALOG: " + e.getMessage());
        }
        return this;
    }

    /**
     * Turns selected cells into date strings by position: the cell at index i, counting from 1,
     * stands for startingDate plus i days, so the order of the views passed in decides which dates
     * come out. The clock time of startingDate is kept; for example, a start date at 10:00 with
     * only the third cell selected yields the date three days later at 10:00.
     */
    private ArrayList<String> getSelectedDays(View... views) {
        ArrayList<String> arrayList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startingDate);
        int i = 1;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        for (View view : views) {
            if ((int) view.getTag() == selected) {
                // Resets to the start date on each hit so the offset is absolute, not added to the
                // previous selected day.
                calendar.setTime(startingDate);
                calendar.add(Calendar.DATE, i);
                arrayList.add(simpleDateFormat.format(calendar.getTime()));
            }
            i = i + 1;
        }
        return arrayList;
    }

    /**
     * The lookup order of the fields does not matter; only the order passed to setDaysText and the
     * other helpers ties each cell to its day offset.
     */
    private void setDaysLayout() {
        vDay1 = optionsDialog.findViewById(R.id.vDay1);
        vDay2 = optionsDialog.findViewById(R.id.vDay2);
        vDay3 = optionsDialog.findViewById(R.id.vDay3);
        vDay4 = optionsDialog.findViewById(R.id.vDay4);
        vDay5 = optionsDialog.findViewById(R.id.vDay5);
        vDay7 = optionsDialog.findViewById(R.id.vDay7);
        vDay6 = optionsDialog.findViewById(R.id.vDay6);
        Utils.setOnClickListener(this, vDay1, vDay2, vDay3, vDay4, vDay5, vDay6, vDay7);

        setDaysText(vDay1, vDay2, vDay3, vDay4, vDay5, vDay6, vDay7);
    }

    /**
     * Advances the calendar one day per cell before labeling, so if startingDate is a Monday the
     * first cell reads TUE and the seventh reads the following MON. Every tag is reset to
     * unSelected here.
     */
    private void setDaysText(View... views) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startingDate);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM dd");
        for (View view : views) {
            TextView tvDay = (TextView) view.findViewById(R.id.tvDay);
            TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
            calendar.add(Calendar.DATE, 1);
            tvDay.setText(simpleDateFormat.format(calendar.getTime()).toUpperCase());
            tvDate.setText(simpleDateFormat1.format(calendar.getTime()));
            view.setTag(unSelected);
        }
    }

    /**
     * Does nothing unless a Builder supplied an activity and init created the dialog.
     */
    public void show() {
        try {
            if (activity != null && optionsDialog != null) {
                optionsDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three styles are chosen from the old tag before it is flipped, so a selected cell gets
     * the plain oval and stroke color, and an unselected one gets the selected oval and accent
     * color.
     */
    @Override
    public void onClick(View v) {
        TextView tvDay = (TextView) v.findViewById(R.id.tvDay);
        TextView tvDate = (TextView) v.findViewById(R.id.tvDate);
        RelativeLayout rlDay = (RelativeLayout) v.findViewById(R.id.rlDay);

        tvDay.setTextColor(ContextCompat.getColor(activity, ((int) v.getTag() == selected) ? R.color.repeat_day_stroke_color : R.color.accent));
        tvDate.setTextColor(ContextCompat.getColor(activity, ((int) v.getTag() == selected) ? R.color.repeat_day_stroke_color : R.color.accent));
        rlDay.setBackgroundResource(((int) v.getTag() == selected) ? R.drawable.repeat_day_oval : R.drawable.repeat_day_oval_selected);
        v.setTag(((int) v.getTag() == selected) ? unSelected : selected);
        // Every toggle rebuilds the summary and re-enables or disables the frequency options.
        setRepeatDayText(vDay1, vDay2, vDay3, vDay4, vDay5, vDay6, vDay7);
        AppManager.getInstance().logFirebaseEvent("sched_repeat_on_day_click");
    }

    /**
     * Builds text such as "<repeat prefix> Tue, Thu, <till> <start plus 7 days>" when the first
     * and third cells are on with the one-week option, or appends the every-week string for the
     * forever option. Each day name is followed by ", ", and with neither option checked only the
     * prefix and day names remain.
     */
    private void setRepeatDayText(View... views) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Restring.getString(activity, R.string.repeat_this_day_on) + " ");
        Calendar calendar = Calendar.getInstance();
        int i = 1;
        boolean anyDaySelected = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM dd");
        for (View view : views) {
            if ((int) view.getTag() == selected) {
                calendar.setTime(startingDate);
                calendar.add(Calendar.DATE, i);
                stringBuilder.append(simpleDateFormat.format(calendar.getTime()) + ", ");
                anyDaySelected = true;
            }
            i = i + 1;
        }
        // The end date for the one-week option is always startingDate plus 7 days, which is the
        // date of the seventh cell.
        calendar.setTime(startingDate);
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();

        if (checkedRadioButtonId == R.id.rb7Days) {
            calendar.add(Calendar.DATE, 7);
            stringBuilder.append(Restring.getString(activity, R.string.till) + " " + simpleDateFormat1.format(calendar.getTime()));
        } else if (checkedRadioButtonId == R.id.rbForever) {
            stringBuilder.append(Restring.getString(activity, R.string.every_week));
        }
        // With no day selected the summary row is hidden and both frequency options are disabled.
        llRepeatDays.setVisibility(anyDaySelected ? View.VISIBLE : View.GONE);
        enableRadioButtons(anyDaySelected);
        tvRepeatDays.setText(stringBuilder.toString());
    }

    private void enableRadioButtons(boolean isAnyDaySelected) {
        rb7Days.setEnabled(isAnyDaySelected);
        rbForever.setEnabled(isAnyDaySelected);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        setRepeatDayText(vDay1, vDay2, vDay3, vDay4, vDay5, vDay6, vDay7);
        setDateVisibility(checkedId == R.id.rb7Days, vDay1, vDay2, vDay3, vDay4, vDay5, vDay6, vDay7);
        AppManager.getInstance().logFirebaseEvent((checkedId == R.id.rb7Days) ? "sched_repeat_on_once" : "sched_repeat_on_forever");
    }

    private void setDateVisibility(boolean isVisible, View... views) {
        for (View view : views) {
            TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvDate.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * If a class wants to listener for returned items, it should implement this interface.
     */
    public interface Listener {
        /**
         * @param purposeCode The purposeCode used to distinguish listeners.
         */
        void performPositiveAction(int purposeCode, Bundle backpack);
    }

    /**
     * Collects settings on a fresh dialog instance; the activity must be set by a constructor
     * before build or any resource-based setter runs, since these read strings through it.
     */
    public static class Builder {
        private RepeatAvailabilityDialog optionsDialog;

        public Builder(Activity activity) {
            optionsDialog = new RepeatAvailabilityDialog();
            this.optionsDialog.activity = activity;
            if (activity instanceof Listener) {
                this.optionsDialog.listener = (Listener) activity;
            }
        }

        /**
         * Takes the activity from the fragment at this moment, so the fragment must already be
         * attached for the dialog to have a context.
         */
        public Builder(Fragment fragment) {
            optionsDialog = new RepeatAvailabilityDialog();
            this.optionsDialog.activity = fragment.getActivity();
            if (fragment instanceof Listener) {
                this.optionsDialog.listener = (Listener) fragment;
            }
        }

        public Builder purpose(int purpose) {
            this.optionsDialog.purposeCode = purpose;
            return this;
        }

        private String getString(int resId) {
            return Restring.getString(optionsDialog.activity, resId);
        }

        /**
         * Replaces any listener picked up from the constructor's activity or fragment.
         */
        public Builder listener(Listener listener) {
            this.optionsDialog.listener = listener;
            return this;
        }

        public Builder backpack(Bundle backpack) {
            this.optionsDialog.backpack = backpack;
            return this;
        }

        public Builder title(int resId) {
            return title(Restring.getString(optionsDialog.activity, resId));
        }

        Builder title(String title) {
            this.optionsDialog.title = title;
            return this;
        }

        public Builder message(int resId) {
            return message(Restring.getString(optionsDialog.activity, resId));
        }

        Builder message(String message) {
            this.optionsDialog.message = message;
            return this;
        }

        public Builder positiveButton(int resId) {
            return positiveButton(Restring.getString(optionsDialog.activity, resId));
        }

        Builder positiveButton(String positiveButton) {
            this.optionsDialog.positiveButton = positiveButton;
            return this;
        }

        public Builder negativeButton(int resId) {
            return negativeButton(Restring.getString(optionsDialog.activity, resId));
        }

        Builder negativeButton(String negativeButton) {
            this.optionsDialog.negativeButton = negativeButton;
            return this;
        }


        /**
         * Passes each text field with a resource default through Utils.assign, then runs init; the
         * same instance is returned, so calling build twice inflates its dialog again.
         */
        public RepeatAvailabilityDialog build() {
            this.optionsDialog.title = Utils.assign(optionsDialog.title, Restring.getString(optionsDialog.activity, R.string.empty));
            this.optionsDialog.message = Utils.assign(optionsDialog.message, Restring.getString(optionsDialog.activity, R.string.are_you_sure_text));
            this.optionsDialog.positiveButton = Utils.assign(optionsDialog.positiveButton, Restring.getString(optionsDialog.activity, R.string.yes_text));
            this.optionsDialog.negativeButton = Utils.assign(optionsDialog.negativeButton, Restring.getString(optionsDialog.activity, R.string.no_text));
            return this.optionsDialog.init();
        }

        /**
         * @param date to set current date in repeat availability
         * @return This builder.
         */
        public Builder setCalendar(String date) {
            // The 'Z' in the pattern is a quoted literal, so the string is read in the device's
            // default time zone, not as UTC. On a parse failure startingDate is left as it was,
            // which is null if it was never set.
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                this.optionsDialog.startingDate = simpleDateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return this;
        }
    }
}
