/*
 * Stand-in for the driver API's start endpoints, served by StandInServer on its state (seed.json):
 * login with phone and password or with the access token, the login screen's languages and their
 * texts, a ride request's accept, reject and bid, the driver's availability, logout and the
 * tutorial's start (its practice request) and end. It also makes the pushes the real server would send through the push service
 * for its ride requests (a request, its timeout, its cancellation), which tests and the start
 * command hand to the app's push service.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public class DriverStartEndpoints {

	/** Login flags: their positions in ApiResponseFlags. */
	static final int INCORRECT_PASSWORD = 3, CUSTOMER_LOGGING_IN = 4, AUTH_NOT_REGISTERED = 5, AUTH_LOGIN_FAILURE = 6,
			AUTH_VERIFICATION_REQUIRED = 7, AUTH_LOGIN_SUCCESSFUL = 8, UPLOAD_DOCCUMENT = 9;
	/** Push flags: their positions in PushFlags. */
	public static final int PUSH_REQUEST = 0, PUSH_REQUEST_TIMEOUT = 1, PUSH_REQUEST_CANCELLED = 2;

	private final StandInServer server;

	DriverStartEndpoints(StandInServer server) {
		this.server = server;
	}

	void register(Map<String, Function<Map<String, String>, JsonObject>> endpoints) {
		endpoints.put("/login_using_password", this::loginUsingPassword);
		endpoints.put("/login_using_access_token", p -> {
			JsonObject driver = server.driver(p);
			return driver == null ? StandInServer.invalidToken() : login(driver);
		});
		endpoints.put("/get_driver_languages", p -> {
			JsonObject answer = StandInServer.flag(StandInServer.ACTION_COMPLETE, null);
			answer.add("languages", server.list("languages"));
			return answer;
		});
		endpoints.put("/get_locale_strings", this::localeStrings);
		endpoints.put("/accept_a_request", this::accept);
		endpoints.put("/reject_a_request", this::reject);
		endpoints.put("/place_bid", this::placeBid);
		endpoints.put("/change_availability", this::changeAvailability);
		endpoints.put("/logout_driver", p -> driverStep(p, "logged_in", false, "You are logged out"));
		endpoints.put("/start_driver_tour", this::startTour);
		endpoints.put("/complete_driver_tour", p -> driverStep(p, "tour_status", !"2".equals(p.get("status")),
				"2".equals(p.get("status")) ? "Tutorial skipped" : "Tutorial completed"));
	}

	// ---- login ----

	private JsonObject loginUsingPassword(Map<String, String> p) {
		String phone = p.getOrDefault("phone_no", "").replaceAll("[^0-9]", "");
		JsonObject driver = server.find("drivers", "phone_no", phone);
		if (driver == null) {
			return server.find("customers", "phone_no", phone) != null
					? StandInServer.flag(CUSTOMER_LOGGING_IN, "This number belongs to a customer. Please use the customer app.")
					: StandInServer.flag(AUTH_NOT_REGISTERED, "No driver is registered with this number.");
		}
		if (!driver.get("password").getAsString().equals(p.get("password"))) {
			return StandInServer.flag(INCORRECT_PASSWORD, "The password is not right.");
		}
		return login(driver);
	}

	/** The answer for a driver whose credentials are right, by the driver's status. */
	private JsonObject login(JsonObject driver) {
		switch (driver.get("status").getAsString()) {
			case "blocked":
				return StandInServer.flag(AUTH_LOGIN_FAILURE, "Your account is blocked. Please contact support.");
			case "unverified":
				return StandInServer.flag(AUTH_VERIFICATION_REQUIRED, "Your number is not verified.");
			case "documents_pending":
				return loginAnswer(driver, UPLOAD_DOCCUMENT, "Please upload your documents.");
			default:
				driver.addProperty("logged_in", true);
				return loginAnswer(driver, AUTH_LOGIN_SUCCESSFUL, "Welcome " + driver.get("name").getAsString());
		}
	}

	private JsonObject loginAnswer(JsonObject driver, int flag, String message) {
		JsonObject config = server.list("config").get(0).getAsJsonObject();
		JsonObject login = new JsonObject();
		login.add("access_token", driver.get("access_token"));
		login.add("user_name", driver.get("name"));
		login.addProperty("user_identifier", "driver_" + driver.get("driver_id").getAsInt());
		login.add("phone_no", driver.get("phone_no"));
		login.add("currency", driver.get("currency"));
		login.addProperty("is_offline", driver.has("is_offline") ? driver.get("is_offline").getAsInt() : 0);
		for (Map.Entry<String, JsonElement> e : config.entrySet()) login.add(e.getKey(), e.getValue());
		JsonObject answer = StandInServer.flag(flag, message);
		answer.add("access_token", driver.get("access_token"));
		answer.add("login", login);
		return answer;
	}

	private JsonObject localeStrings(Map<String, String> p) {
		String locale = p.getOrDefault("language", "");
		JsonObject all = server.list("locale_strings").get(0).getAsJsonObject();
		if (!all.has(locale)) return StandInServer.failed("No texts in the language " + locale);
		JsonObject answer = StandInServer.flag(StandInServer.ACTION_COMPLETE, null);
		answer.addProperty("locale", locale);
		answer.add("strings", all.get(locale));
		return answer;
	}

	// ---- ride requests ----

	private JsonObject accept(Map<String, String> p) {
		JsonObject driver = server.driver(p);
		if (driver == null) return StandInServer.invalidToken();
		JsonObject request = openRequest(p, driver);
		if (request.has("error")) return request;
		request.addProperty("status", "accepted");
		request.add("driver_id", driver.get("driver_id"));
		JsonObject answer = StandInServer.flag(StandInServer.ACTION_COMPLETE, "Ride accepted");
		answer.add("user_name", request.get("name"));
		answer.add("phone_no", request.get("customer_phone_no"));
		answer.addProperty("user_image", "");
		answer.addProperty("user_identifier", "customer_" + request.get("user_id").getAsInt());
		return answer;
	}

	private JsonObject reject(Map<String, String> p) {
		JsonObject driver = server.driver(p);
		if (driver == null) return StandInServer.invalidToken();
		JsonObject request = openRequest(p, driver);
		if (request.has("error")) return request;
		rows(request, "rejected_by").add(driver.get("driver_id"));
		return StandInServer.flag(StandInServer.ACTION_COMPLETE, "Request rejected");
	}

	/** A bid on a reverse-bid request: from its initial bid up to driver_max_bid_multiplier times it. */
	private JsonObject placeBid(Map<String, String> p) {
		JsonObject driver = server.driver(p);
		if (driver == null) return StandInServer.invalidToken();
		JsonObject request = openRequest(p, driver);
		if (request.has("error")) return request;
		if (request.get("reverse_bid").getAsInt() != 1) return StandInServer.failed("This request takes no bids");
		double initial = request.get("initial_bid_value").getAsDouble();
		double max = initial * server.list("config").get(0).getAsJsonObject().get("driver_max_bid_multiplier").getAsDouble();
		double bid = StandInServer.number(p.get("bid_value"));
		String currency = request.get("currency").getAsString();
		if (Double.isNaN(bid) || bid < initial || bid > max) {
			return StandInServer.failed(String.format(Locale.ENGLISH, "Your bid must be between %s %.2f and %s %.2f",
					currency, initial, currency, max));
		}
		JsonObject row = new JsonObject();
		row.add("driver_id", driver.get("driver_id"));
		row.addProperty("bid_value", bid);
		rows(request, "bids").add(row);
		return StandInServer.flag(StandInServer.ACTION_COMPLETE, String.format(Locale.ENGLISH, "Bid of %s %.2f placed", currency, bid));
	}

	/** The request of the engagement while it still waits for this driver, else the failed answer why not. */
	private JsonObject openRequest(Map<String, String> p, JsonObject driver) {
		JsonObject request = server.find("ride_requests", "engagement_id", p.get("engagement_id"));
		if (request == null || !rows(request, "driver_ids").contains(driver.get("driver_id"))) {
			return StandInServer.failed("No request " + p.get("engagement_id") + " for you");
		}
		String status = request.get("status").getAsString();
		if ("accepted".equals(status)) return StandInServer.failed("This request has been accepted by another driver");
		if (!"requested".equals(status)) return StandInServer.failed("This request is no longer available");
		return request;
	}

	/** The tutorial: the driver's practice request, as its push, under responses.request_response. */
	private JsonObject startTour(Map<String, String> p) {
		JsonObject driver = server.driver(p);
		if (driver == null) return StandInServer.invalidToken();
		JsonObject practice = server.find("ride_requests", "status", "practice");
		if (practice == null || !rows(practice, "driver_ids").contains(driver.get("driver_id"))) {
			return StandInServer.failed("No tutorial for you");
		}
		JsonObject responses = new JsonObject();
		responses.add("request_response", requestPush(practice.get("engagement_id").getAsInt()));
		JsonObject answer = StandInServer.flag(StandInServer.ACTION_COMPLETE, null);
		answer.add("responses", responses);
		return answer;
	}

	private JsonObject changeAvailability(Map<String, String> p) {
		boolean available = "1".equals(p.get("is_available"));
		return driverStep(p, "is_offline", !available, available ? "You are online" : "You are offline");
	}

	/** Sets the driver's field (true as 1 for is_offline) and answers with the message. */
	private JsonObject driverStep(Map<String, String> p, String field, boolean value, String message) {
		JsonObject driver = server.driver(p);
		if (driver == null) return StandInServer.invalidToken();
		if ("is_offline".equals(field)) driver.addProperty(field, value ? 1 : 0);
		else driver.addProperty(field, value);
		return StandInServer.flag(StandInServer.ACTION_COMPLETE, message);
	}

	private static JsonArray rows(JsonObject row, String name) {
		if (!row.has(name)) row.add(name, new JsonArray());
		return row.getAsJsonArray(name);
	}

	// ---- pushes ----

	/**
	 * The push of a ride request, as the request's drivers get it: sent now (start_time), open for
	 * its window_seconds when it has one (end_time), else for the app's own window.
	 */
	public JsonObject requestPush(int engagementId) {
		synchronized (server) {
			JsonObject request = server.find("ride_requests", "engagement_id", String.valueOf(engagementId));
			JsonObject push = request.deepCopy();
			for (String field : new String[]{"driver_ids", "status", "window_seconds", "customer_phone_no", "bids", "rejected_by"}) {
				push.remove(field);
			}
			long now = System.currentTimeMillis();
			push.addProperty("flag", PUSH_REQUEST);
			push.addProperty("start_time", StandInServer.utc(now));
			if (request.has("window_seconds")) push.addProperty("end_time", StandInServer.utc(now + request.get("window_seconds").getAsLong() * 1000));
			return push;
		}
	}

	/** The push that takes a request back (PUSH_REQUEST_TIMEOUT or PUSH_REQUEST_CANCELLED); the request closes. */
	public JsonObject removalPush(int engagementId, int flag) {
		synchronized (server) {
			JsonObject request = server.find("ride_requests", "engagement_id", String.valueOf(engagementId));
			request.addProperty("status", flag == PUSH_REQUEST_TIMEOUT ? "timed_out" : "cancelled");
			JsonObject push = new JsonObject();
			push.addProperty("flag", flag);
			push.addProperty("engagement_id", String.valueOf(engagementId));
			push.addProperty("message", flag == PUSH_REQUEST_TIMEOUT ? "" : "The customer cancelled the request");
			return push;
		}
	}
}
