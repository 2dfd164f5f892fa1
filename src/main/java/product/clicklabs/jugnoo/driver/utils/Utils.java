/*
 * Static helpers for the driver app: number and currency formatting with English separators,
 * distance units, dp conversion, and small wrappers over the window, keyboard, toasts, intents,
 * HTML and the lock screen. The format getters build a new DecimalFormat on each call, so no
 * instance is shared between callers. Every formatCurrencyValue overload ends in the
 * three-argument form, which joins the sign, the currency symbol and the amount.
 */
package product.clicklabs.jugnoo.driver.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formatting of money and distance, and small helpers over the screen, keyboard and intents.
 */
public class Utils {

    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/))([A-Za-z0-9_-]{11})");

    /** Up to two decimals, "." as separator whatever the locale: 2.5 gives "2.5", 3.0 gives "3". */
    public static DecimalFormat getDecimalFormat() {
        // English symbols keep "." as the decimal separator where the device locale would use ",",
        // so the text parses back with Double.parseDouble.
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    }

    /** Money with exactly two decimals, readable back as a number: 10 gives "10.00". */
    public static DecimalFormat getDecimalFormatForMoney() {
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    }

    /** At most one decimal: 4.25 gives "4.2", 4.0 gives "4". */
    public static DecimalFormat getDecimalFormat1Decimal() {
        // DecimalFormat rounds half-even by default, which is why 4.25 gives "4.2" while 4.75
        // gives "4.8".
        return new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    }

    /**
     * The symbol of an ISO 4217 currency code ("USD" gives "$"); any other text is taken as the
     * symbol itself, and a missing currency gives "".
     */
    public static String getCurrencySymbol(String currency) {
        if (TextUtils.isEmpty(currency)) {
            return "";
        }
        try {
            // The code is trimmed and upper-cased, so " usd" also resolves. Text that is no ISO
            // code makes getInstance throw, and the catch hands it back unchanged. The symbol
            // follows the device locale, so some locales show "US$" instead of "$".
            return Currency.getInstance(currency.trim().toUpperCase(Locale.ENGLISH)).getSymbol(Locale.getDefault());
        } catch (Exception e) {
            return currency;
        }
    }

    /** Rounds an amount to the cents a currency shows: 10.456 gives 10.46. */
    public static double currencyPrecision(double value) {
        // Scales to cents, rounds with Math.round and scales back: 10.456 becomes 1045.6, then
        // 1046, then 10.46.
        return Math.round(value * 100.0) / 100.0;
    }

    /** The amount after the currency's symbol: ("USD", 12.5) gives "$12.50". */
    public static String formatCurrencyValue(String currency, double value) {
        return formatCurrencyValue(currency, value, false);
    }

    /** As {@link #formatCurrencyValue(String, double)} for an amount held as text; text that is no number is shown as it is. */
    public static String formatCurrencyValue(String currency, String value) {
        try {
            // A null value throws here and is caught, so the result is the symbol alone.
            return formatCurrencyValue(currency, Double.parseDouble(value.trim()));
        } catch (Exception e) {
            return getCurrencySymbol(currency) + (value == null ? "" : value);
        }
    }

    /**
     * The amount after the currency's symbol; with roundOff the amount is shown in whole units
     * (12.5 gives "$13"), otherwise with two decimals. A negative amount keeps its sign in front.
     */
    public static String formatCurrencyValue(String currency, double value, boolean roundOff) {
        // Formats the absolute value and puts the sign before the symbol, so -12.5 gives "-$12.50"
        // rather than "$-12.50". With roundOff, Math.round of 12.5 gives 13, and -12.5 gives
        // "-$13".
        String amount = roundOff ? String.valueOf(Math.round(Math.abs(value)))
                : getDecimalFormatForMoney().format(Math.abs(value));
        return (value < 0 ? "-" : "") + getCurrencySymbol(currency) + amount;
    }

    /** The label of a distance unit: miles give "mi", anything else ("km" or none) "km". */
    public static String getDistanceUnit(String unit) {
        // A case-insensitive prefix test, so "Miles", "mile" and "mi" all give "mi".
        if (unit != null && unit.trim().toLowerCase(Locale.ENGLISH).startsWith("mi")) {
            return "mi";
        }
        return "km";
    }

    /** A distance and its unit with no space between: (12.5, "km") gives "12.5km". */
    public static String getKilometersWithOutSpace(double distance, String unit) {
        return getDecimalFormat().format(distance) + getDistanceUnit(unit);
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density before rounding: 20dp at density 2.75
        // is 55px, and 4dp at 1.5 is 6px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static void setStatusBarColor(int colorRes, Activity activity) {
        // Colouring the status bar needs API 21, so older versions are left as they are. The
        // system-bar flag must be set for the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    public static void showToast(Context context, String message) {
        // A null context or an empty message shows nothing.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The keyboard is hidden through the view's window token, so the view must be attached
            // to a window for this to work.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setTypeface(Activity activity, TextView textView) {
        textView.setTypeface(Fonts.mavenRegular(activity));
    }

    /** Opens the dialer with the number filled in. */
    public static void openCallIntent(Activity activity, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        // ACTION_DIAL only fills in the dialer and needs no call permission. The catch covers
        // devices with no app to handle the intent.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The 11-character video id of a YouTube link, or null when the link has none. */
    public static String getYoutubeId(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Matcher matcher = YOUTUBE_ID.matcher(url);
        // Group 1 holds the id, and text around the link does not stop the match.
        return matcher.find() ? matcher.group(1) : null;
    }

    /** Opens a web or store link in the app that handles it. */
    public static void openAppToPlaystore(Activity activity, String link) {
        try {
            // Any failure, including having no app for the link, is printed and ignored.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The text with its first letter in capitals: "wallet" gives "Wallet". */
    public static String firstCharCap(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Only the first character changes and the rest keeps its case; null or empty text comes
        // back unchanged.
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * The phone number without its country code and anything that is not a digit, at most its
     * last ten digits: ("+1", "+1 (246) 555-0100") gives "2465550100".
     */
    public static String retrievePhoneNumberTenChars(String countryCode, String phoneNo) {
        if (phoneNo == null) {
            return "";
        }
        String number = phoneNo.trim();
        // The code is stripped only when it starts the trimmed number, before non-digits are
        // removed, so "+1" must match the number's own leading plus sign.
        if (!TextUtils.isEmpty(countryCode) && number.startsWith(countryCode.trim())) {
            number = number.substring(countryCode.trim().length());
        }
        number = number.replaceAll("[^0-9]", "");
        // Keeps the last ten digits: "0012465550100" gives "2465550100", and shorter numbers come
        // back whole.
        return number.length() > 10 ? number.substring(number.length() - 10) : number;
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html, Html.TagHandler tagHandler) {
        // API 24 added the flags parameter; FROM_HTML_MODE_LEGACY keeps the older parsing, so
        // output matches on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, null, tagHandler);
        }
        return Html.fromHtml(html, null, tagHandler);
    }

    /** Shows the activity over the lock screen and turns the screen on. */
    @SuppressWarnings("deprecation")
    public static void turnScreenOnAndKeyguardOff(Activity activity) {
        // API 27 replaced these window flags with activity methods, and older devices get the
        // equivalent flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
            activity.setTurnScreenOn(true);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        // Keeps the screen from timing out while the activity shows, on every version.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        // Asks the system to dismiss the lock screen, which needs API 26; on older versions the
        // window flags alone apply.
        if (keyguardManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyguardManager.requestDismissKeyguard(activity, null);
        }
    }

    /** Undoes {@link #turnScreenOnAndKeyguardOff} for an activity: the lock screen comes back over it. */
    @SuppressWarnings("deprecation")
    public static void turnScreenOffAndKeyguardOn(Context context) {
        // Only an activity has a window to change, so any other context is ignored. This clears
        // the show-when-locked, turn-on and keep-on settings but does not lock the device.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(false);
            activity.setTurnScreenOn(false);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void startForegroundService(Context context, Class<?> serviceClass) {
        Intent intent = new Intent(context, serviceClass);
        // ContextCompat uses startForegroundService on API 26 and later and startService before
        // that. On 26 and later, the service must then call startForeground promptly.
        ContextCompat.startForegroundService(context, intent);
    }
}
