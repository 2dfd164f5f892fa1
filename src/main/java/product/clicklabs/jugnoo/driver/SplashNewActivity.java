/*
 * Static checks that the screens run on server answers. A true return means a dialog is already
 * showing or the driver is already logged out, so the caller should drop its own handling of that
 * answer.
 */
package product.clicklabs.jugnoo.driver;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

import product.clicklabs.jugnoo.driver.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.driver.utils.DialogPopup;
import product.clicklabs.jugnoo.driver.utils.Utils;

/**
 * The checks every screen runs on the driver server's answers. (The wider program's old splash
 * screen; only these statics are used here.)
 */
public class SplashNewActivity {

	/** The error text of an answer to a token the server no longer knows. */
	public static final String INVALID_ACCESS_TOKEN = "invalid access token";

	/**
	 * Handles the errors any answer may carry, and says so: an unknown access token logs the
	 * driver out, and a failed flag with an error text shows it (then runs onDialogClick).
	 */
	public static boolean checkIfTrivialAPIErrors(Activity activity, JSONObject jObj, int flag, View.OnClickListener onDialogClick) {
		// isNull is true for a missing key as well as for a JSON null, so both leave the error
		// empty.
		String error = jObj.isNull("error") ? "" : jObj.optString("error", "");
		// This is checked before the flag and ignores case, so an unknown token logs the driver
		// out whatever the flag says.
		if (INVALID_ACCESS_TOKEN.equalsIgnoreCase(error)) {
			HomeActivity.logoutUser(activity, error);
			return true;
		}
		// A failed flag with no error text falls through to false, which leaves the caller to
		// handle it.
		if (flag == ApiResponseFlags.ACTION_FAILED.getOrdinal() && !TextUtils.isEmpty(error)) {
			DialogPopup.alertPopupWithListener(activity, "", error, onDialogClick);
			return true;
		}
		return false;
	}

	/** The number belongs to a customer: the message says to use the customer app. */
	public static void sendToCustomerAppPopup(String title, String message, Activity activity) {
		DialogPopup.alertPopup(activity, title, message);
	}

	/**
	 * True when the login says this version is too old (min_app_version above it): the driver is
	 * asked to update, and OK opens the app's store page.
	 */
	public static boolean checkIfUpdate(JSONObject login, Activity activity) {
		// A missing min_app_version reads as 0 and never asks for an update. With 120 sent and
		// appVersion 118 the dialog shows; with appVersion 120 it does not.
		if (login.optInt("min_app_version", 0) <= Data.appVersion) {
			return false;
		}
		DialogPopup.alertPopupWithListener(activity, "", activity.getString(R.string.splash_alert_update_required),
				v -> Utils.openAppToPlaystore(activity, "market://details?id=" + activity.getPackageName()));
		return true;
	}
}
