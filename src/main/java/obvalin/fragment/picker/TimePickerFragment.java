/*
 * Wraps a TimePickerDialog in a DialogFragment. The setters, called before showing, store the
 * listener, the clock style and the start time, and onCreateDialog reads them.
 */
package obvalin.fragment.picker;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * A time picker, on a 24-hour or 12-hour clock, that opens on now unless an hour and minute were
 * set, and hands the time picked to its listener.
 */
public class TimePickerFragment extends DialogFragment {

    private final Calendar calendar = Calendar.getInstance();
    private TimePickerDialog.OnTimeSetListener listener;
    /**
     * False by default, so the picker shows a 12-hour clock unless this is set.
     */
    private boolean is24Format;

    public void setListener(TimePickerDialog.OnTimeSetListener listener) {
        this.listener = listener;
    }

    public void setIs24Format(boolean is24Format) {
        this.is24Format = is24Format;
    }

    public void setHour(int hour) {
        // Takes 0 to 23 whatever the clock style, because the 12-hour clock only changes how the
        // dialog shows the time.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
    }

    public void setMinute(int minute) {
        calendar.set(Calendar.MINUTE, minute);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TimePickerDialog(requireActivity(), listener,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24Format);
    }
}
