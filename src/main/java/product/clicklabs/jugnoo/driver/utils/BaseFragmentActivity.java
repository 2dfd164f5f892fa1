/*
 * Activity base that, on pause, calls Utils.hideSoftKeyboard for the focused view when there is
 * one, before the superclass pause runs.
 */
package product.clicklabs.jugnoo.driver.utils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens: an AppCompat activity that hides the keyboard when it leaves
 * the foreground.
 */
public class BaseFragmentActivity extends AppCompatActivity {

    @Override
    protected void onPause() {
        if (getCurrentFocus() != null) {
            Utils.hideSoftKeyboard(this, getCurrentFocus());
        }
        super.onPause();
    }
}
