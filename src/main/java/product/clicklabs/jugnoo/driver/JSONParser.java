/*
 * Reads the driver server's JSON answers and keeps login results in two places: the in-memory
 * Data.userData and the settings store. parseAccessTokenLoginData must run first; after it,
 * getAccessTokenPair returns the new token and isTagEnabled answers from the int settings it
 * stored. getServerMessage picks the text to show from any answer.
 */
package product.clicklabs.jugnoo.driver;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import product.clicklabs.jugnoo.driver.datastructure.UserData;
import product.clicklabs.jugnoo.driver.utils.Prefs;

/**
 * Reads the driver server's answers: the access token of the logged-in driver, the message to
 * show, and the settings a login carries.
 */
public class JSONParser {

	public static final String KEY_ACCESS_TOKEN = "access_token";
	public static final String KEY_USER_IDENTIFIER = "user_identifier";

	public JSONParser() {
	}

	/**
	 * The access token (first) and the driver's user identifier (second). The logged-in
	 * driver's token wins over the saved one; both are "" when there is none.
	 */
	public static Pair<String, String> getAccessTokenPair(Context context) {
		// The saved token is the fallback; a non-empty token on the in-memory driver replaces it.
		String accessToken = Prefs.with(context).getString(KEY_ACCESS_TOKEN, "");
		if (Data.userData != null && !TextUtils.isEmpty(Data.userData.accessToken)) {
			accessToken = Data.userData.accessToken;
		}
		String userIdentifier = Prefs.with(context).getString(KEY_USER_IDENTIFIER, "");
		// Only the token is checked for null, which can come only from the settings read; the
		// identifier is passed on as read.
		return new Pair<>(accessToken == null ? "" : accessToken, userIdentifier);
	}

	public static void saveAccessToken(Activity activity, String accessToken) {
		Prefs.with(activity).save(KEY_ACCESS_TOKEN, accessToken);
	}

	/**
	 * The text to show for an answer: "error" when set, else "message", else "".
	 */
	public static String getServerMessage(JSONObject jObj) {
		// The isNull test is needed because an "error" of JSON null would otherwise count as text.
		// For example {"error":null,"message":"Done"} gives "Done".
		String error = jObj.optString("error", "");
		if (!jObj.isNull("error") && !TextUtils.isEmpty(error)) {
			return error;
		}
		return jObj.isNull("message") ? "" : jObj.optString("message", "");
	}

	/**
	 * A feature the server turned on for this driver at login (an int setting equal to 1).
	 */
	public static boolean isTagEnabled(Context context, String tag) {
		// A setting never saved reads as 0, so the feature is off; any other value, such as 2, is
		// off as well.
		return Prefs.with(context).getInt(tag, 0) == 1;
	}

	/**
	 * Takes a successful login answer: the driver becomes Data.userData, the token is saved,
	 * and the login's int settings are kept for isTagEnabled.
	 */
	public UserData parseAccessTokenLoginData(Activity activity, String response) throws JSONException {
		JSONObject jObj = new JSONObject(response);
		// getJSONObject throws when "login" is missing or is not an object, and that happens
		// before anything is assigned or saved.
		JSONObject login = jObj.getJSONObject("login");
		UserData userData = new Gson().fromJson(login.toString(), UserData.class);
		// A top-level access_token wins over one inside "login"; when neither is present, "" is
		// both set and saved.
		String accessToken = jObj.optString(KEY_ACCESS_TOKEN, login.optString(KEY_ACCESS_TOKEN, ""));
		userData.accessToken = accessToken;
		// Data.userData is replaced before the token is saved, so getAccessTokenPair sees the new
		// driver at once.
		Data.userData = userData;
		saveAccessToken(activity, accessToken);
		Prefs prefs = Prefs.with(activity);
		// When the identifier is absent, the one saved earlier stays in place.
		if (userData.getUserIdentifier() != null) {
			prefs.save(KEY_USER_IDENTIFIER, userData.getUserIdentifier());
		}
		Iterator<String> keys = login.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = login.opt(key);
			// Only Integer values are kept; strings, booleans, decimals and nested objects are
			// skipped. So {"x":1} turns isTagEnabled(context, "x") on, while {"x":1.0} leaves it
			// as it was.
			if (value instanceof Integer) {
				prefs.save(key, (Integer) value);
			}
		}
		if (login.has(UserData.KEY_DISTANCE_UNIT)) {
			// getString turns a number into text, so the unit is always saved as a string.
			prefs.save(UserData.KEY_DISTANCE_UNIT, login.getString(UserData.KEY_DISTANCE_UNIT));
		}
		return userData;
	}
}
