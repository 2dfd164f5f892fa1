/*
 * Sends one request to the ApiService method chosen by ApiName and routes the parsed answer
 * through an Outcome; the public execute builds that Outcome from an APICommonCallback, and
 * ApiCommonKt builds it from its own callback. Options are set by the chained setters before
 * execute and live in the instance, so one ApiCommon carries one configuration. The model type
 * comes from the callback's class by reflection. The body is parsed twice: into a JSONObject for
 * flag, error and message, and by Gson into that type. Both the success and error paths end in
 * Outcome.finish, and the shared loading dialog is closed before either runs.
 */
package product.clicklabs.jugnoo.driver.ui.api;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import product.clicklabs.jugnoo.driver.HomeUtil;
import product.clicklabs.jugnoo.driver.JSONParser;
import product.clicklabs.jugnoo.driver.R;
import product.clicklabs.jugnoo.driver.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.driver.retrofit.ApiService;
import product.clicklabs.jugnoo.driver.retrofit.RestClient;
import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse;
import product.clicklabs.jugnoo.driver.utils.AppStatus;
import product.clicklabs.jugnoo.driver.utils.DialogPopup;
import product.clicklabs.jugnoo.driver.utils.Log;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Makes one call to the driver server and hands the answer, parsed into the callback's model, to
 * the callback: {@code new ApiCommon<T>(activity).showLoader(true).execute(params, apiName, callback)}.
 * <p>
 * An answer whose flag is ACTION_COMPLETE (or ACK_RECEIVED) goes to onSuccess. An answer with an
 * "error" text, another flag, a body that is not JSON, or no answer at all goes to onError; when
 * onError returns false the message is shown in an alert whose OK calls onDialogClick. With no
 * network nothing is sent and onError gets the no-internet message.
 */
public class ApiCommon<T> {

	private static final String TAG = "ApiCommon";

	private final Activity activity;
	/**
	 * These defaults apply to Java callers; ApiCommonKt passes every option itself, so its own
	 * defaults win for Kotlin callers (checkForActionComplete is false there and true here).
	 */
	private boolean showLoader = true;
	private boolean putDefaultParams = true;
	private boolean putAccessToken = true;
	/**
	 * True: an answer without an error text still goes to onError unless its flag is
	 * ACTION_COMPLETE or ACK_RECEIVED.
	 */
	private boolean checkForActionComplete = true;
	private boolean showErrorMessage = true;
	/**
	 * Null or empty falls back to the standard loading text when the loader is shown.
	 */
	private String loaderMessage;

	public ApiCommon(Activity activity) {
		this.activity = activity;
	}

	public ApiCommon<T> showLoader(boolean showLoader) {
		this.showLoader = showLoader;
		return this;
	}

	ApiCommon<T> putDefaultParams(boolean putDefaultParams) {
		this.putDefaultParams = putDefaultParams;
		return this;
	}

	ApiCommon<T> putAccessToken(boolean putAccessToken) {
		this.putAccessToken = putAccessToken;
		return this;
	}

	/**
	 * False: every answer without an "error" text goes to onSuccess, whatever its flag.
	 */
	ApiCommon<T> checkForActionComplete(boolean checkForActionComplete) {
		this.checkForActionComplete = checkForActionComplete;
		return this;
	}

	ApiCommon<T> showErrorMessage(boolean showErrorMessage) {
		this.showErrorMessage = showErrorMessage;
		return this;
	}

	ApiCommon<T> loaderMessage(String loaderMessage) {
		this.loaderMessage = loaderMessage;
		return this;
	}

	public void execute(HashMap<String, String> params, ApiName apiName, final APICommonCallback<T> callback) {
		// The model type is read from the callback's class, so the callback must be a subclass
		// that fixes T, as an anonymous new APICommonCallback<DriverLanguageResponse>() {} does;
		// otherwise answers are parsed as FeedCommonResponse. finish does nothing here, because
		// this callback type has no onFinish.
		execute(params, apiName, modelType(callback.getClass(), APICommonCallback.class), new Outcome<T>() {
			@Override
			public void success(T t, String message, int flag) {
				callback.onSuccess(t, message, flag);
			}

			@Override
			public boolean error(T t, String message, int flag) {
				return callback.onError(t, message, flag);
			}

			@Override
			public void dialogClick() {
				callback.onDialogClick();
			}

			@Override
			public void finish() {
			}
		});
	}

	/**
	 * What ApiCommon and ApiCommonKt do with an outcome; finish runs after success or error.
	 */
	interface Outcome<T> {
		void success(T t, String message, int flag);

		boolean error(T t, String message, int flag);

		void dialogClick();

		void finish();
	}

	/**
	 * Order matters: the network check comes first so that nothing is shown or sent offline. Then
	 * the token and default fields are added, nulls are cleared, the loader is shown, and only
	 * then does the request go out.
	 */
	void execute(HashMap<String, String> params, final ApiName apiName, final Type type, final Outcome<T> outcome) {
		// A null map is replaced, so a caller may pass null when the call needs only the token and
		// the default fields.
		if (params == null) {
			params = new HashMap<>();
		}
		if (!AppStatus.getInstance(activity).isOnline(activity)) {
			// Offline, onError gets a model built from the no-internet text, and the alert shows
			// when onError returns false; no loader was shown, so none is dismissed.
			failed(type, outcome, activity.getString(R.string.alert_check_internet_message));
			return;
		}
		// A token the caller put is kept. These puts change the caller's own map; only the copy
		// made below is sent.
		if (putAccessToken && !params.containsKey(JSONParser.KEY_ACCESS_TOKEN)) {
			params.put(JSONParser.KEY_ACCESS_TOKEN, JSONParser.getAccessTokenPair(activity).first);
		}
		if (putDefaultParams) {
			HomeUtil.putDefaultParams(params);
		}
		// A Kotlin caller may have put null values; a form field cannot carry one.
		HashMap<String, String> fields = new HashMap<>();
		for (Map.Entry<String, String> e : params.entrySet()) {
			fields.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
		}
		if (showLoader) {
			DialogPopup.showLoadingDialog(activity, TextUtils.isEmpty(loaderMessage)
					? activity.getString(R.string.progress_wheel_tv_loading) : loaderMessage);
		}
		// Both branches close the loader before the callback runs, so the callback may open its
		// own dialog or alert.
		Callback<Response> retrofitCallback = new Callback<Response>() {
			// With Callback<Response>, the result and the raw response are the same object; the
			// second one is read.
			@Override
			public void success(Response unused, Response response) {
				dismissLoader();
				answered(response, type, outcome);
			}

			@Override
			public void failure(RetrofitError error) {
				Log.e(TAG, apiName + ": " + error);
				dismissLoader();
				// An HTTP error status can still carry a body; when it is bytes it is read like
				// any other answer, so a server error text reaches onError with its own message.
				// Without a response, or with a body of another type, the connection-lost text is
				// used.
				if (error.getResponse() != null && error.getResponse().getBody() instanceof TypedByteArray) {
					answered(error.getResponse(), type, outcome);
				} else {
					failed(type, outcome, activity.getString(R.string.alert_connection_lost_message));
				}
			}
		};
		// RestClient's services are fetched on each call; call() picks the ApiService method that
		// matches apiName.
		call(RestClient.getApiServices(), apiName, fields, retrofitCallback);
	}

	/**
	 * Each ApiName maps to exactly one ApiService method; a name without a case throws
	 * IllegalArgumentException, so a new ApiName needs a line here as well.
	 */
	private static void call(ApiService api, ApiName apiName, Map<String, String> params, Callback<Response> callback) {
		switch (apiName) {
			case RATE_THE_CUSTOMER: api.rateTheCustomer(params, callback); break;
			case GET_BRANDING_TASK: api.getBrandingTask(params, callback); break;
			case TILES_INFO: api.tilesInfo(params, callback); break;
			case PURCHASE_SUBSCRIPTION: api.purchaseSubscription(params, callback); break;
			case FETCH_WALLET: api.fetchWallet(params, callback); break;
			case SHOW_OUTSTATION_DRIVER_SCHEDULES: api.showOutstationDriverSchedules(params, callback); break;
			case ACCEPT_ACTIVE_SCHEDULE_RIDES: api.acceptActiveScheduleRides(params, callback); break;
			case CR_END_RIDE: api.crEndRide(params, callback); break;
			case SHOW_DRIVER_SCHEDULES: api.showDriverSchedules(params, callback); break;
			case REMOVE_PICKUP_SCHEDULE: api.removePickupSchedule(params, callback); break;
			case CR_CANCEL_RIDE: api.crCancelRide(params, callback); break;
			case CR_START_RIDE: api.crStartRide(params, callback); break;
			case ADD_STRIPE_3D_CARD: api.addStripe3dCard(params, callback); break;
			case CONFIRM_ADD_STRIPE_3D_CARD: api.confirmAddStripe3dCard(params, callback); break;
			case ACCEPT_A_REQUEST: api.acceptARequest(params, callback); break;
			case REJECT_A_REQUEST: api.rejectARequest(params, callback); break;
			case PLACE_BID: api.placeBid(params, callback); break;
			case CHANGE_AVAILABILITY: api.changeAvailability(params, callback); break;
			case LOGOUT_DRIVER: api.logoutDriver(params, callback); break;
			case COMPLETE_DRIVER_TOUR: api.completeDriverTour(params, callback); break;
			case START_DRIVER_TOUR: api.startDriverTour(params, callback); break;
			case GET_SUBSCRIPTION_PLANS: api.getSubscriptionPlans(params, callback); break;
			case GET_DRIVER_COUPONS: api.getDriverCoupons(params, callback); break;
			case FIXED_ROUTE_ARRIVED_AT_STOP: api.fixedRouteArrivedAtStop(params, callback); break;
			case UPDATE_FIXED_ROUTE_RIDE_STATUS: api.updateFixedRouteRideStatus(params, callback); break;
			default: throw new IllegalArgumentException("no endpoint for " + apiName);
		}
	}

	private void answered(Response response, Type type, Outcome<T> outcome) {
		String body;
		JSONObject jObj;
		T t;
		try {
			// Reading the bytes as UTF-8, building the JSONObject and building the Gson model all
			// sit in one try. A body that is empty, not JSON, or not shaped like the model goes to
			// failed with the connection-lost text and never reaches onSuccess.
			body = new String(((TypedByteArray) response.getBody()).getBytes(), StandardCharsets.UTF_8);
			jObj = new JSONObject(body);
			t = new Gson().fromJson(body, type);
		} catch (Exception e) {
			Log.e(TAG, "unreadable answer: " + e);
			failed(type, outcome, activity.getString(R.string.alert_connection_lost_message));
			return;
		}
		String message = JSONParser.getServerMessage(jObj);
		// An error counts only when the key is present, not JSON null and not empty: {"error":""}
		// is not an error.
		boolean isError = !jObj.isNull("error") && !TextUtils.isEmpty(jObj.optString("error"));
		// A missing flag is derived: {"error":"Bad token"} gets ACTION_FAILED and goes to onError,
		// while {"message":"Done"} gets ACTION_COMPLETE and goes to onSuccess.
		int flag = jObj.optInt("flag", isError ? ApiResponseFlags.ACTION_FAILED.getOrdinal()
				: ApiResponseFlags.ACTION_COMPLETE.getOrdinal());
		boolean complete = flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()
				|| flag == ApiResponseFlags.ACK_RECEIVED.getOrdinal();
		// An error text always wins over the flag. With checkForActionComplete off, any other
		// flag, such as ACTION_FAILED sent without an error text, still reaches onSuccess.
		if (!isError && (complete || !checkForActionComplete)) {
			outcome.success(t, message, flag);
			outcome.finish();
		} else {
			error(t, message, flag, outcome);
		}
	}

	/**
	 * Used for no network, no usable response and unreadable bodies. A JSON holding only flag
	 * ACTION_FAILED and the message as "error" is turned into the model, so onError gets an object
	 * of its own type whose other fields are unset.
	 */
	private void failed(Type type, Outcome<T> outcome, String message) {
		int flag = ApiResponseFlags.ACTION_FAILED.getOrdinal();
		JsonObject stand = new JsonObject();
		stand.addProperty("flag", flag);
		stand.addProperty("error", message);
		T t;
		try {
			// If the model cannot be built from those two fields, onError gets null for t.
			t = new Gson().fromJson(stand, type);
		} catch (Exception e) {
			t = null;
		}
		error(t, message, flag, outcome);
	}

	private void error(T t, String message, int flag, final Outcome<T> outcome) {
		// The callback decides first. The alert appears only when the callback returns false,
		// showing is enabled and the activity is still alive. finish runs right away, before the
		// alert's OK, whose click later calls dialogClick.
		boolean handled = outcome.error(t, message, flag);
		if (!handled && showErrorMessage && !activity.isFinishing()) {
			DialogPopup.alertPopupWithListener(activity, "", message, v -> outcome.dialogClick());
		}
		outcome.finish();
	}

	/**
	 * The loading dialog is one shared slot: a call with showLoader on closes whatever loader is
	 * up, while a call with it off leaves any loader alone.
	 */
	private void dismissLoader() {
		if (showLoader) {
			DialogPopup.dismissLoadingDialog();
		}
	}

	/**
	 * The type argument the callback class gives to base (e.g. FeedCommonResponse for an
	 * {@code APICommonCallback<FeedCommonResponse>}); FeedCommonResponse when it cannot be told.
	 */
	static Type modelType(Class<?> callbackClass, Class<?> base) {
		// Walks up from the callback's class until a superclass is written as base<X>, so a
		// subclass of a subclass is searched past the intermediate class.
		Class<?> c = callbackClass;
		while (c != null && c != Object.class) {
			Type superType = c.getGenericSuperclass();
			if (superType instanceof ParameterizedType
					&& ((ParameterizedType) superType).getRawType() == base) {
				Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
				// A type variable, as in class MyCb<R> extends APICommonCallback<R>, gives Gson
				// nothing to parse into, so the search stops and the default is returned.
				if (arg instanceof Class || arg instanceof ParameterizedType) {
					return arg;
				}
				break;
			}
			c = c.getSuperclass();
		}
		return FeedCommonResponse.class;
	}
}
