/*
 * A plain edit text with two helpers: the label is shown as the hint, and a length limit is set
 * through an input filter.
 */
package obvalin.plugin;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field whose label is its hint, and which can cap the length of its text.
 */
public class MaterialEditText extends AppCompatEditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFloatingLabelText(CharSequence label) {
        setHint(label);
    }

    public void setMaxCharacters(int maxCharacters) {
        // Replaces every filter already set, so any earlier filters are dropped. For example,
        // setMaxCharacters(4) stops input after four characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCharacters)});
    }
}
