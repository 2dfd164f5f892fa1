/*
 * Wraps a DatePickerDialog in a DialogFragment. The setters, called before showing, store the
 * listener, the bounds and the starting date, and onCreateDialog reads them when it builds the
 * dialog.
 */
package obvalin.fragment.picker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * A date picker that opens on today unless a day, month (from 0) and year were set, and hands the
 * date picked to its listener. Dates before the minimum or after the maximum (millis; 0 for none)
 * cannot be picked.
 */
public class DatePickerFragment extends DialogFragment {

    /**
     * Starts at the moment the fragment is made. The day, month and year setters each change one
     * field, so any field left unset keeps today's value.
     */
    private final Calendar calendar = Calendar.getInstance();
    private DatePickerDialog.OnDateSetListener listener;
    private long minDate, maxDate;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    public void setDay(int day) {
        // Calendar is lenient by default, so a day past the month's end rolls forward: month 1
        // with day 30 reads back as a day early in March.
        calendar.set(Calendar.DAY_OF_MONTH, day);
    }

    public void setMonth(int month) {
        calendar.set(Calendar.MONTH, month);
    }

    public void setYear(int year) {
        calendar.set(Calendar.YEAR, year);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // A zero value, the default, leaves that end of the picker unbounded; negative values are
        // ignored too.
        if (minDate > 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        if (maxDate > 0) {
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        return dialog;
    }
}
