/*
 * Declares the driver server's endpoints for Retrofit 1, which builds the implementation from
 * these annotations. Every map value is a string, and shared parameters are added by the caller,
 * as LocaleFetcherUtil does with HomeUtil.putDefaultParams. Methods that take a Callback run in
 * the background and report through it. The two that return Response block the calling thread, so
 * they must run off the main thread. Callbacks typed with a model get the body parsed by
 * Retrofit's converter; Callback<Response> leaves the raw body to the caller.
 */
package product.clicklabs.jugnoo.driver.retrofit;

import java.util.Map;

import product.clicklabs.jugnoo.driver.datastructure.WalletTransactionResponse;
import product.clicklabs.jugnoo.driver.retrofit.model.DailyEarningResponse;
import product.clicklabs.jugnoo.driver.retrofit.model.RegisterScreenResponse;
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.RoutesData;
import product.clicklabs.jugnoo.driver.ui.models.DriverLanguageResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * The driver server's endpoints. Every call is a form-encoded POST of its parameters. The calls
 * made through ApiCommon take the raw Response, which ApiCommon parses into its callback's model.
 */
public interface ApiService {

	/** Synchronous: the ack of a ride request, answered with flag ACK_RECEIVED and a log line. */
	@FormUrlEncoded
	@POST("/send_request_ack_to_server")
	Response sendRequestAckToServerRetro(@FieldMap Map<String, String> params);

	/**
	 * The answer arrives parsed as RegisterScreenResponse.
	 */
	@FormUrlEncoded
	@POST("/login_using_password")
	void loginUsingPassword(@FieldMap Map<String, String> params, Callback<RegisterScreenResponse> callback);

	/**
	 * Shares RegisterScreenResponse with loginUsingPassword, so both logins parse the same way.
	 */
	@FormUrlEncoded
	@POST("/login_using_access_token")
	void loginUsingAccessToken(@FieldMap Map<String, String> params, Callback<RegisterScreenResponse> callback);

	/**
	 * The languages arrive parsed as DriverLanguageResponse.
	 */
	@FormUrlEncoded
	@POST("/get_driver_languages")
	void getDriverLanguages(@FieldMap Map<String, String> params, Callback<DriverLanguageResponse> callback);

	/** The texts of a language (its locale as "language"): {flag, locale, strings: {string resource name: text}}. */
	@FormUrlEncoded
	@POST("/get_locale_strings")
	void getLocaleStrings(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response: the caller reads the body itself, like getStrings reads its TypedByteArray.
	 */
	@FormUrlEncoded
	@POST("/accept_a_request")
	void acceptARequest(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/reject_a_request")
	void rejectARequest(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/place_bid")
	void placeBid(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/change_availability")
	void changeAvailability(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/logout_driver")
	void logoutDriver(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/complete_driver_tour")
	void completeDriverTour(@FieldMap Map<String, String> params, Callback<Response> callback);

	/** The driver tutorial's practice request: {flag, responses: {request_response: <request push>}}. */
	@FormUrlEncoded
	@POST("/start_driver_tour")
	void startDriverTour(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Synchronous: the driving path from origin to destination ("lat,lng") through the waypoints
	 * ("lat,lng|lat,lng"): {flag, path: [{latitude, longitude}], distance (m), duration (s)}.
	 */
	@FormUrlEncoded
	@POST("/directions")
	Response getDirections(@FieldMap Map<String, String> params);

	/**
	 * The routes arrive parsed as RoutesData.
	 */
	@FormUrlEncoded
	@POST("/get_routes")
	void getRoutes(@FieldMap Map<String, String> params, Callback<RoutesData> callback);

	/**
	 * Daily rides arrive parsed as DailyEarningResponse.
	 */
	@FormUrlEncoded
	@POST("/get_daily_rides_async")
	void getDailyRidesAsync(@FieldMap Map<String, String> params, Callback<DailyEarningResponse> callback);

	/**
	 * WalletTransactionResponse is shared with getUserTransaction, so both lists parse into the
	 * same model.
	 */
	@FormUrlEncoded
	@POST("/credit_history_wallet")
	void creditHistoryWallet(@FieldMap Map<String, String> params, Callback<WalletTransactionResponse> callback);

	/**
	 * Same model as creditHistoryWallet.
	 */
	@FormUrlEncoded
	@POST("/get_user_transaction")
	void getUserTransaction(@FieldMap Map<String, String> params, Callback<WalletTransactionResponse> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/rate_the_customer")
	void rateTheCustomer(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/get_branding_task")
	void getBrandingTask(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/tiles_info")
	void tilesInfo(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response; the caller parses what was bought.
	 */
	@FormUrlEncoded
	@POST("/purchase_subscription")
	void purchaseSubscription(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response; the caller parses the wallet.
	 */
	@FormUrlEncoded
	@POST("/fetch_wallet")
	void fetchWallet(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response; the caller parses the outstation schedules.
	 */
	@FormUrlEncoded
	@POST("/show_outstation_driver_schedules")
	void showOutstationDriverSchedules(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/accept_active_schedule_rides")
	void acceptActiveScheduleRides(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/cr_end_ride")
	void crEndRide(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/show_driver_schedules")
	void showDriverSchedules(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/remove_pickup_schedule")
	void removePickupSchedule(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/cr_cancel_ride")
	void crCancelRide(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/cr_start_ride")
	void crStartRide(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/add_stripe_3d_card")
	void addStripe3dCard(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, read by the caller.
	 */
	@FormUrlEncoded
	@POST("/confirm_add_stripe_3d_card")
	void confirmAddStripe3dCard(@FieldMap Map<String, String> params, Callback<Response> callback);

	/** The plans on offer ("data") and those the driver bought ("purchased"), and whether coupons are offered. */
	@FormUrlEncoded
	@POST("/get_subscription_plans")
	void getSubscriptionPlans(@FieldMap Map<String, String> params, Callback<Response> callback);

	/**
	 * Raw Response, parsed through ApiCommon. PlansActivity calls it only when the plans answer
	 * sets its coupon flag to 1.
	 */
	@FormUrlEncoded
	@POST("/get_driver_coupons")
	void getDriverCoupons(@FieldMap Map<String, String> params, Callback<Response> callback);

	/** The driver reached a stop of a fixed route's journey: the riders of the stop and its counts. */
	@FormUrlEncoded
	@POST("/fixed_route_arrived_at_stop")
	void fixedRouteArrivedAtStop(@FieldMap Map<String, String> params, Callback<Response> callback);

	/** A fixed-route rider on board, off board or refused (engagement_status): the stop's riders again. */
	@FormUrlEncoded
	@POST("/update_fixed_route_ride_status")
	void updateFixedRouteRideStatus(@FieldMap Map<String, String> params, Callback<Response> callback);
}
