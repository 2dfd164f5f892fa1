/*
 * Supplies the three values that go with every driver-server request (app version, device type "0"
 * and the device language), either put into a form map or held as Gson fields for JSON bodies. It
 * also lets the support call go ahead only when a support number is known.
 */
package product.clicklabs.jugnoo.driver;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.Map;

import product.clicklabs.jugnoo.driver.utils.DialogPopup;
import product.clicklabs.jugnoo.driver.utils.Utils;

/**
 * Helpers of the home screen: the parameters every request to the driver server carries, and
 * the call to driver support.
 */
public class HomeUtil {

	public static final String KEY_APP_VERSION = "app_version";
	public static final String KEY_DEVICE_TYPE = "device_type";
	public static final String KEY_LOCALE = "locale";
	/** The device type the server knows Android drivers by. */
	public static final String DEVICE_TYPE_ANDROID = "0";

	/**
	 * Adds the app version, device type and language; keys already there are overwritten.
	 */
	public static void putDefaultParams(Map<String, String> params) {
		// String.valueOf sends the version code as text, so a version code of 42 goes out as "42".
		params.put(KEY_APP_VERSION, String.valueOf(Data.appVersion));
		params.put(KEY_DEVICE_TYPE, DEVICE_TYPE_ANDROID);
		// getLanguage gives the language code alone, without any country part.
		params.put(KEY_LOCALE, Locale.getDefault().getLanguage());
	}

	/**
	 * Asks the driver to confirm, then dials driver support.
	 */
	public static void scheduleCallDriver(final Activity activity) {
		// The null check on Data.userData keeps a call made before login from throwing; a missing
		// driver then ends in the no-number alert.
		final String number = Data.userData == null ? null : Data.userData.getDriverSupportNumber();
		// TextUtils.isEmpty covers both null and "", so either one shows the alert and nothing is
		// dialled.
		if (TextUtils.isEmpty(number)) {
			DialogPopup.alertPopup(activity, "", activity.getString(R.string.network_no_support_number));
			return;
		}
		// Dialling happens only in the confirm button's listener, with the number captured when
		// the dialog was built.
		DialogPopup.alertPopupTwoButtonsWithListeners(activity,
				activity.getString(R.string.network_call_support_question),
				v -> Utils.openCallIntent(activity, number));
	}

	/**
	 * The default parameters as fields, for request bodies sent as JSON.
	 */
	public static class DefaultParams {
		/**
		 * The serialized names are the same keys putDefaultParams uses, so JSON and form requests
		 * carry identical names.
		 */
		@Expose
		@SerializedName(KEY_APP_VERSION)
		private String appVersion;
		@Expose
		@SerializedName(KEY_DEVICE_TYPE)
		private String deviceType;
		@Expose
		@SerializedName(KEY_LOCALE)
		private String locale;

		/**
		 * Values are fixed when the object is built, so a language change reaches only instances
		 * built after it.
		 */
		public DefaultParams() {
			appVersion = String.valueOf(Data.appVersion);
			deviceType = DEVICE_TYPE_ANDROID;
			locale = Locale.getDefault().getLanguage();
		}
	}
}
