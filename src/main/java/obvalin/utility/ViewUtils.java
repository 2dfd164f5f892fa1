/*
 * Applies one visibility, focus, input-type or drawable setting to each view passed, in order.
 * Passing no views changes nothing.
 */
package obvalin.utility;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The same change applied to several views at once.
 */
public class ViewUtils {

    public static void setCompoundDrawables(int left, int top, int right, int bottom, TextView... textViews) {
        for (TextView textView : textViews) {
            // Takes drawable resource ids, with 0 for none, and sizes each drawable to its own
            // intrinsic bounds.
            textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    public static void hide(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setFocusableInTouchMode(boolean focusable, View... views) {
        for (View view : views) {
            // Both are set because each call can change the other flag:
            // setFocusableInTouchMode(true) also makes the view focusable, and setFocusable(false)
            // also clears touch-mode focus.
            view.setFocusableInTouchMode(focusable);
            view.setFocusable(focusable);
        }
    }

    public static void setInputType(int inputType, EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setInputType(inputType);
        }
    }
}
