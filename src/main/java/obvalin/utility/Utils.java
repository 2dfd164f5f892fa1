/*
 * Groups helpers for text checks, parsing, formatting, views, the keyboard and intents that open
 * other apps. The only shared state is lastClickTime, which throttles taps across the whole app.
 * Text helpers run through isEmpty and assign, so null and blank text are treated alike. Field
 * checks set errors and focus on the fields they test.
 */
package obvalin.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.mukesh.countrypicker.Country;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Restring;

/**
 * Small helpers over text, views, the keyboard and intents. Text counts as empty when it is null
 * or only blanks.
 */
public class Utils {

    private static final long CLICK_INTERVAL = 1000;
    /**
     * Static and shared by every caller, so a tap on one button blocks taps on any other for a
     * second. It starts at 0, so the first call is accepted once the device has been up for a
     * second.
     */
    private static long lastClickTime;

    /**
     * The text, or "" when it is empty: never null.
     */
    public static String assign(String value) {
        return assign(value, "");
    }

    /**
     * The first of the two that is not empty: ("", "b") gives "b", ("a", "b") gives "a"; a missing
     * fallback keeps the value: ("", null) gives "".
     */
    public static String assign(String value, String fallback) {
        // Blank counts as empty, so ("  ", "b") gives "b", while ("  ", null) returns the blanks
        // unchanged.
        return isEmpty(value) && fallback != null ? fallback : value;
    }

    /**
     * The value, unless it is empty or equals the invalid text: then the fallback.
     */
    public static String assign(String value, String invalid, String fallback) {
        // A null invalid never matches; ("N/A", "N/A", "x") gives "x".
        return isEmpty(value) || value.equals(invalid) ? fallback : value;
    }

    public static boolean isEmpty(String value) {
        // Trimming makes text of only spaces count as empty: "  " is empty, " a " is not.
        return value == null || value.trim().isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(TextView textView) {
        return isEmpty(get(textView));
    }

    /**
     * Whether the field is empty; an empty field shows the message as its error.
     */
    public static boolean isEmpty(EditText editText, String errorMessage) {
        if (isEmpty(editText)) {
            setErrorOn(editText, errorMessage);
            return true;
        }
        return false;
    }

    /**
     * Whether any of the fields is empty; each empty one shows the required-field error.
     */
    public static boolean areEmpty(EditText... editTexts) {
        boolean anyEmpty = false;
        for (EditText editText : editTexts) {
            // The |= keeps the loop going past the first empty field, so every empty field gets
            // its error. Focus ends on the last empty field, because each error requests focus.
            anyEmpty |= isEmpty(editText, Restring.getString(editText.getContext(), R.string.required));
        }
        return anyEmpty;
    }

    public static boolean hasData(String value) {
        return !isEmpty(value);
    }

    public static boolean hasData(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * The field's text, trimmed.
     */
    public static String get(TextView textView) {
        // Throws on a null view; because the text is trimmed, "  " reads as "".
        return textView.getText().toString().trim();
    }

    public static void setErrorOn(EditText editText, String message) {
        // Focus is requested so the error popup shows at once.
        editText.setError(message);
        editText.requestFocus();
    }

    public static int toInt(String value) {
        return toInt(value, 0);
    }

    /**
     * The whole number in the text, or the default when there is none.
     */
    public static int toInt(String value, int defValue) {
        try {
            // Null throws NullPointerException, and "12.5", "abc" or a value outside int range
            // throw NumberFormatException; all of these give the default. " 42 " gives 42 after
            // trimming.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * -1, 0 or 1 as the first number is smaller, equal or bigger.
     */
    public static int compareDouble(double first, double second) {
        // Double.compare orders NaN above every number and -0.0 below 0.0; signum maps its result
        // to -1, 0 or 1.
        return Integer.signum(Double.compare(first, second));
    }

    /**
     * The amount with two decimals in the locale's notation: 12.5 gives "12.50".
     */
    public static String convertToTwoDecimal(double amount, Locale locale) {
        // Uses the locale's decimal separator: 12.5 with Locale.GERMANY gives "12,50".
        return String.format(locale, "%.2f", amount);
    }

    /**
     * Each word with a capital first letter: "samsung galaxy" gives "Samsung Galaxy".
     */
    public static String capitaliseWords(String text) {
        StringBuilder builder = new StringBuilder();
        // Null becomes "" first. Splitting on single spaces drops trailing spaces, and leading
        // spaces are lost too because no space is added while the builder is empty, so " a  b "
        // gives "A  B".
        for (String word : assign(text).split(" ")) {
            if (builder.length() > 0) builder.append(' ');
            // Only the first character changes and the rest keeps its case, so "iPHONE" gives
            // "IPHONE".
            builder.append(word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
        }
        return builder.toString();
    }

    /**
     * Every word capitalised and the rest lowered: "TASK list" gives "Task List".
     */
    public static String toCamelCase(String text) {
        return capitaliseWords(assign(text).toLowerCase(Locale.getDefault()));
    }

    /**
     * The text before and after the first occurrence of the character; the second part is ""
     * when the character is missing.
     */
    public static String[] splitViaFirstCharacter(String text, char character) {
        // Text must not be null. "key=a=b" with '=' gives ["key", "a=b"], and a leading '=' gives
        // an empty first part.
        int index = text.indexOf(character);
        return index < 0 ? new String[]{text, ""} : new String[]{text.substring(0, index), text.substring(index + 1)};
    }

    public static int dpToPx(Context context, float dp) {
        // Scales by the screen density and rounds to the nearest pixel: 10dp at density 1.5 gives
        // 15.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * A red asterisk for labels shown through Html.fromHtml.
     */
    public static String getAsterisk() {
        // The leading space separates the asterisk from the label it is appended to.
        return " <font color=\"#E53935\">*</font>";
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html);
    }

    public static int getBatteryLevel(Context context) {
        // A null receiver reads the last sticky battery broadcast without registering anything, so
        // nothing needs unregistering.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Turns the raw level into a percentage with integer division: level 45 of scale 50 gives
        // 90. A zero or negative scale returns the raw level.
        return scale <= 0 ? level : level * 100 / scale;
    }

    /**
     * The file's extension in lower case without the dot, or "" when it has none.
     */
    public static String fileExt(String path) {
        String name = assign(path);
        // The query is cut first, so "img/photo.JPG?v=2" gives "jpg" and not "jpg?v=2".
        int query = name.indexOf('?');
        if (query >= 0) name = name.substring(0, query);
        int dot = name.lastIndexOf('.');
        // A dot before the last slash belongs to a folder, so "a.b/file" gives "". A trailing dot
        // gives "" too.
        return dot < 0 || dot < name.lastIndexOf('/') ? "" : name.substring(dot + 1).toLowerCase(Locale.ENGLISH);
    }

    public static String getMimeType(String path) {
        // MimeTypeMap returns null for an unknown or empty extension.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt(path));
    }

    /**
     * False for a second tap within a second of the last accepted one.
     */
    public static boolean isClickable() {
        // elapsedRealtime counts from boot and ignores changes to the wall clock, so changing the
        // time neither blocks nor unblocks taps.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        // Only accepted taps move the window, so rapid tapping does not keep extending the block.
        lastClickTime = now;
        return true;
    }

    public static boolean isEmailValid(String email) {
        return hasData(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * 6 to 15 digits, optionally after a "+".
     */
    public static boolean isValidPhoneNumber(String phone) {
        // Spaces, dashes and brackets are not allowed: "+441234567" passes, "+44 123 4567" fails.
        return hasData(phone) && phone.trim().matches("\\+?[0-9]{6,15}");
    }

    public static boolean isNumeric(String text) {
        try {
            // Double.parseDouble also accepts forms such as "1e3", "NaN" and "Infinity"; null
            // throws and gives false.
            Double.parseDouble(text.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isUrlValid(String url) {
        return hasData(url) && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    public static boolean isJSONValid(String text) {
        try {
            // Only a JSON object or array counts, so a bare number such as "5" gives false.
            new JSONObject(text);
            return true;
        } catch (Exception e) {
            try {
                new JSONArray(text);
                return true;
            } catch (Exception e2) {
                return false;
            }
        }
    }

    /**
     * The countries the sign-up screen's picker offers.
     */
    public static List<Country> getCountryList() {
        return Country.getAllCountries();
    }

    public static void logRequestBody(Object body) {
        // Goes through the Log facade at error level, so the body only shows outside release
        // builds.
        Log.e("Request Body", new Gson().toJson(body));
    }

    public static void snackBar(Activity activity, int messageId) {
        snackBar(activity, Restring.getString(activity, messageId));
    }

    public static void snackBar(Activity activity, String message) {
        // A message given without a type is shown as an error, in red.
        snackBar(activity, message, Codes.SnackBarType.ERROR);
    }

    public static void snackBar(Activity activity, String message, int type) {
        // android.R.id.content is the root of the activity's own layout.
        snackBar(activity, message, activity.findViewById(android.R.id.content), type);
    }

    /**
     * Shows the message at the bottom of the view's screen, red for an error, green for a success
     * and dark for a plain message (Codes.SnackBarType).
     */
    public static void snackBar(Activity activity, String message, View view, int type) {
        // A missing activity, view or message shows nothing instead of throwing.
        if (activity == null || view == null || message == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // Any other type keeps the Snackbar's default background.
        if (type == Codes.SnackBarType.ERROR) {
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
        } else if (type == Codes.SnackBarType.SUCCESS) {
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
        }
        snackbar.show();
    }

    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        // The window token has to come from a view attached to the window; the decor view is used
        // when nothing has focus.
        hideSoftKeyboard(activity, focused != null ? focused : activity.getWindow().getDecorView());
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Activity activity, View view) {
        // Focus is requested first because the keyboard is shown only for the focused view.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Puts the cursor after the text.
     */
    public static void adjustCursor(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * A field that gets the focus puts its cursor after its text.
     */
    public static void bindFocusChangeListener(EditText... editTexts) {
        for (final EditText editText : editTexts) {
            // Replaces any focus listener the field already had.
            editText.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) adjustCursor(editText);
            });
        }
    }

    /**
     * Keeps emoji and other symbols out of the field.
     */
    public static void blockCharacter(EditText editText) {
        // setFilters replaces the field's existing filters, such as a length limit, with this one.
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                // Emoji outside the basic plane arrive as surrogate pairs and are dropped as
                // surrogates; symbols inside the plane, such as dingbats, are OTHER_SYMBOL.
                if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                    kept.append(source.charAt(i));
                }
            }
            // Returning null keeps the typed text unchanged; otherwise only the kept characters
            // are inserted.
            return kept.length() == end - start ? null : kept.toString();
        }});
    }

    public static void redirectUserToUrl(Activity activity, String url) {
        // Throws ActivityNotFoundException when no installed app handles the link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the developer options, where mock-location apps are set.
     */
    public static void redirectToDeveloperSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
    }

    public static void openCallDialer(Activity activity, String phone) {
        // A null phone gives "tel:", which opens the dialer with no number.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + assign(phone))));
    }

    public static void openEmailApp(Activity activity, String subject, String email, String message) {
        // The mailto scheme limits the choice to email apps; the subject and text go as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + assign(email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        activity.startActivity(intent);
    }

    /**
     * Turn-by-turn directions to the point in the maps app.
     */
    public static void openNavigationApp(Activity activity, LatLng latLng) {
        // Needs an app that handles the google.navigation scheme, or startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=" + latLng.latitude + "," + latLng.longitude)));
    }
}
