/*
 * Stand-in for the driver app's backend (the driver API that RestClient's ApiService calls).
 * The real servers cannot be reached here, so this small plain-JDK HTTP server answers the
 * endpoints the app calls, with the JSON shapes its models parse. State lives in memory, seeded
 * from seed.json beside this file; every answer is computed from the form parameters of the
 * request and that state. Tests start it in-process on a free port; main() serves on 8020
 * (or the port given as the first argument), the default server link of the app.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StandInServer {

	/** Flag codes: the positions in ApiResponseFlags. */
	static final int ACK_RECEIVED = 0, ACTION_COMPLETE = 1, ACTION_FAILED = 2;
	/** Car rental engagement states kept by this server. */
	static final int CR_PAID = 1, CR_PICKUP_STARTED = 2, CR_RIDE_STARTED = 3, CR_DROP_PENDING = 4, CR_DROP_STARTED = 5, CR_ENDED = 6, CR_CANCELLED = 7;
	static final int WALLET_PAGE_SIZE = 5;
	/** The servers' time format (the agent SDK's times, the pushes' times). */
	static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

	private final JsonObject state;
	private final Map<String, Function<Map<String, String>, JsonObject>> endpoints = new LinkedHashMap<>();
	/** What the server was sent, newest last: path and form parameters. */
	private final List<String> requestLog = new ArrayList<>();
	private HttpServer server;
	/** The start's endpoints (login, requests, availability, logout) and the pushes a request brings. */
	public final DriverStartEndpoints driverStart = new DriverStartEndpoints(this);
	/** The agent SDK's endpoints and the pushes about an agent's tasks. */
	public final AgentEndpoints agents = new AgentEndpoints(this);
	/** The agent SDK's task endpoints, its map web services and its file store. */
	public final AgentTaskEndpoints agentTasks = new AgentTaskEndpoints(agents);
	private int nextId = 1;

	public StandInServer() {
		state = seed("seed.json");
		endpoints.put("/send_request_ack_to_server", this::sendRequestAck);
		endpoints.put("/get_routes", this::getRoutes);
		endpoints.put("/get_daily_rides_async", this::getDailyRides);
		endpoints.put("/credit_history_wallet", p -> walletTransactions(p, true));
		endpoints.put("/get_user_transaction", p -> walletTransactions(p, false));
		endpoints.put("/rate_the_customer", this::rateTheCustomer);
		endpoints.put("/get_branding_task", this::getBrandingTask);
		endpoints.put("/tiles_info", this::tilesInfo);
		endpoints.put("/purchase_subscription", this::purchaseSubscription);
		endpoints.put("/fetch_wallet", this::fetchWallet);
		endpoints.put("/show_outstation_driver_schedules", this::showOutstationSchedules);
		endpoints.put("/accept_active_schedule_rides", this::acceptScheduleRide);
		endpoints.put("/show_driver_schedules", this::showDriverSchedules);
		endpoints.put("/remove_pickup_schedule", this::removePickupSchedule);
		endpoints.put("/cr_start_ride", p -> carRentalStep(p, "start"));
		endpoints.put("/cr_end_ride", p -> carRentalStep(p, "end"));
		endpoints.put("/cr_cancel_ride", p -> carRentalStep(p, "cancel"));
		endpoints.put("/add_stripe_3d_card", this::addStripe3dCard);
		endpoints.put("/confirm_add_stripe_3d_card", this::confirmAddStripe3dCard);
		new ChatEndpoints().register(endpoints);
		driverStart.register(endpoints);
		new DriverScreenEndpoints(this).register(endpoints);
		new AgentScheduleEndpoints(agents).register(endpoints);
		agents.register(endpoints);
		new AgentAccountEndpoints(this, agents).register(endpoints);
		agentTasks.register(endpoints);
	}

	/** Starts on 127.0.0.1; port 0 picks a free one. Returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.createContext("/obvalin/", agentTasks::files);
		server.createContext("/files/", agentTasks::files);
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		if (server != null) server.stop(0);
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public synchronized List<String> requests() {
		return new ArrayList<>(requestLog);
	}

	/** A copy of the in-memory state, for checks. */
	public synchronized JsonObject snapshot() {
		return state.deepCopy();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Function<Map<String, String>, JsonObject> endpoint = endpoints.get(path);
		int status = 200;
		JsonObject answer;
		boolean get = "GET".equals(exchange.getRequestMethod());
		if (endpoint == null || !get && !"POST".equals(exchange.getRequestMethod())) {
			status = 404;
			answer = failed("No such endpoint: " + exchange.getRequestMethod() + " " + path);
		} else {
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			Map<String, String> params = get ? parseForm(exchange.getRequestURI().getRawQuery()) : type != null && type.startsWith("multipart/")
					? agentTasks.parseMultipart(type, exchange.getRequestBody()) : parseForm(readAll(exchange.getRequestBody()));
			synchronized (this) {
				requestLog.add(path + " " + params);
				answer = endpoint.apply(params);
			}
		}
		byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	// ---- endpoints ----

	private JsonObject sendRequestAck(Map<String, String> p) {
		JsonObject driver = driver(p);
		if (driver == null) return invalidToken();
		String engagementId = p.get("engagement_id");
		if (engagementId == null || engagementId.isEmpty()) return failed("engagement_id is required");
		JsonObject ack = new JsonObject();
		ack.addProperty("driver_id", driver.get("driver_id").getAsInt());
		ack.addProperty("engagement_id", engagementId);
		ack.addProperty("ack_timestamp", p.getOrDefault("ack_timestamp", ""));
		ack.addProperty("network_name", p.getOrDefault("network_name", ""));
		ack.addProperty("via_socket", "1".equals(p.get("via_socket")));
		list("acks").add(ack);
		JsonObject answer = flag(ACK_RECEIVED, null);
		answer.addProperty("log", "ack of engagement " + engagementId + " from driver " + driver.get("driver_id").getAsInt()
				+ ("1".equals(p.get("via_socket")) ? " via socket" : " via push"));
		return answer;
	}

	private JsonObject getRoutes(Map<String, String> p) {
		JsonObject driver = driver(p);
		if (driver == null) return invalidToken();
		double lat = number(p.get("latitude")), lng = number(p.get("longitude"));
		if (Double.isNaN(lat) || Double.isNaN(lng)) return failed("Your location is not known yet");
		List<JsonObject> routes = new ArrayList<>();
		for (JsonElement e : list("routes")) {
			if (e.getAsJsonObject().get("status").getAsInt() != DriverScreenEndpoints.ROUTE_DONE) routes.add(e.getAsJsonObject().deepCopy());
		}
		// Nearest first stop first.
		routes.sort((a, b) -> Double.compare(distanceToFirstStop(a, lat, lng), distanceToFirstStop(b, lat, lng)));
		JsonArray out = new JsonArray();
		for (JsonObject r : routes) {
			r.addProperty("driver_id", driver.get("driver_id").getAsInt());
			out.add(r);
		}
		JsonObject answer = flag(ACTION_COMPLETE, out.size() + " routes");
		answer.add("routes", out);
		return answer;
	}

	private JsonObject getDailyRides(Map<String, String> p) {
		JsonObject driver = driver(p);
		if (driver == null) return invalidToken();
		JsonObject trip = find("trips", "engagement_id", p.get("engagement_id"));
		if (trip == null || !sameDriver(trip, driver)) {
			JsonObject answer = new JsonObject();
			answer.addProperty("error", "No ride found for engagement " + p.get("engagement_id"));
			return answer;
		}
		JsonObject extras = trip.deepCopy();
		extras.remove("driver_id");
		extras.remove("type");
		JsonObject tile = new JsonObject();
		tile.addProperty("type", trip.get("type").getAsInt());
		tile.add("extras", extras);
		JsonArray trips = new JsonArray();
		trips.add(tile);
		JsonObject answer = flag(ACTION_COMPLETE, null);
		answer.add("trips", trips);
		return answer;
	}

	private JsonObject walletTransactions(Map<String, String> p, boolean cashWalletOnly) {
		JsonObject driver = driver(p);
		if (driver == null) return invalidToken();
		String cursor = p.get("wallet_transaction_date");
		List<JsonObject> mine = new ArrayList<>();
		for (JsonElement e : list("transactions")) {
			JsonObject t = e.getAsJsonObject();
			if (!sameDriver(t, driver)) continue;
			if (cashWalletOnly && !"Cash wallet".equals(t.get("wallet_name").getAsString())) continue;
			// First page: everything up to now; later pages: strictly older than the cursor.
			if (cursor != null && !cursor.isEmpty() && t.get("txn_date").getAsString().compareTo(cursor) >= 0
					&& !isFirstPage(p)) continue;
			mine.add(t);
		}
		mine.sort((a, b) -> b.get("txn_date").getAsString().compareTo(a.get("txn_date").getAsString()));
		JsonArray page = new JsonArray();
		String next = "";
		for (JsonObject t : mine) {
			if (page.size() == WALLET_PAGE_SIZE) break;
			JsonObject row = t.deepCopy();
			row.remove("driver_id");
			// "2026-12-12T10:45:00Z": date and time of day apart, as the list shows them
			String at = t.get("txn_date").getAsString();
			row.addProperty("txn_time", at.length() >= 16 ? at.substring(11, 16) : "");
			page.add(row);
			next = t.get("txn_date").getAsString();
		}
		JsonObject answer = flag(ACTION_COMPLETE, null);
		answer.add("transactions", page);
		answer.addProperty("next_wallet_transaction_date", next);
		answer.addProperty("num_txns", page.size());
		answer.addProperty("balance", driver.get("wallet_balance").getAsDouble());
		return answer;
	}

	private JsonObject rateTheCustomer(Map<String, String> p) {
		JsonObject driver = driver(p);
		if (driver == null) return invalidToken();
		boolean fixedRoute = "1".equals(p.get("is_fixed_route"));
		JsonObject trip = find(fixedRoute ? "route_riders" : "trips", "engagement_id", p.get("engagement_id"));
		if (trip == null || !sameDriver(trip, driver)) return failed("No ride found for engagement " + p.get("engagement_id"));
		if (!trip.get(fixedRoute ? "user_id" : "customer_id").getAsString().equals(p.get("customer_id"))) return failed("This customer was not on the ride");
		double rating = number(p.get("given_rating"));
		if (Double.isNaN(rating) || rating < 1 || rating > 5) return failed("Please give a rating from 1 to 5");
		if (trip.has("customer_rating")) return failed("You have already rated this customer");
		trip.addProperty("customer_rating", (int) rating);
		trip.addProperty("customer_feedback", p.getOrDefault("feedback", ""));
		return flag(ACTION_COMPLETE, "Thank you for rating " + p.get("customer_id"));
	}

	private JsonObject getBrandingTask(Map<String, String> p) {
		JsonObject driver = driver(p);
		if (driver == null) return invalidToken();
		int offset = (int) orDefault(number(p.get("offset")), 0);
		int pageSize = (int) orDefault(number(p.get("page_size")), 10);
		JsonArray mine = new JsonArray();
		for (JsonElement e : list("branding_tasks")) if (sameDriver(e.getAsJsonObject(), driver)) mine.add(e);
		JsonArray page = new JsonArray();
		for (int i = offset; i < mine.size() && page.size() < pageSize; i++) {
			JsonObject row = mine.get(i).getAsJsonObject().deepCopy();
			row.remove("driver_id");
			page.add(row);
		}
		JsonObject answer = flag(ACTION_COMPLETE, null);
		answer.add("data", page);
		answer.addProperty("total_count", mine.size());
		// what branding pays, with its texts
		for (Map.Entry<String, JsonElement> e : list("branding_offer").get(0).getAsJsonObject().entrySet()) answer.add(e.getKey(), e.getValue());
		return answer;
	}

	private JsonObject tilesInfo(Map<String, String> p) {
		JsonObject driver = driver(p);
		if (driver == null) return invalidToken();
		String today = day(new Date());
		JsonArray banners = new JsonArray();
		for (JsonElement e : list("banners")) {
			JsonObject b = e.getAsJsonObject();
			if (b.get("city_id").getAsInt() != driver.get("city_id").getAsInt()) continue;
			if (b.has("end_on") && b.get("end_on").getAsString().compareTo(today) < 0) continue;
			JsonObject row = b.deepCopy();
			row.remove("city_id");
			banners.add(row);
		}
		JsonObject answer = flag(ACTION_COMPLETE, null);
		answer.add("banners", banners);
		return answer;
	}

	private JsonObject purchaseSubscription(Map<String, String> p) {
		JsonObject driver = driver(p);
		if (driver == null) return invalidToken();
		JsonObject plan = find("subscription_plans", "subscription_id", p.get("subscription_id"));
		if (plan == null) return failed("This plan is not offered");
		double amount = plan.get("amount").getAsDouble();
		JsonObject coupon = null;
		for (JsonElement e : new DriverScreenEndpoints(this).coupons(driver)) {
			if (e.getAsJsonObject().get("account_id").getAsString().equals(p.get("account_id"))) coupon = e.getAsJsonObject();
		}
		if (p.containsKey("account_id") && coupon == null) return failed("This coupon cannot be used");
		if (coupon != null) {
			amount -= Math.min(amount * coupon.get("discount_percentage").getAsDouble() / 100, coupon.get("discount_maximum").getAsDouble());
			coupon.addProperty("uses_left", coupon.get("uses_left").getAsInt() - 1);
		}
		double balance = driver.get("wallet_balance").getAsDouble();
		if (balance < amount) return failed("Not enough balance in your wallet to buy " + plan.get("title").getAsString());
		driver.addProperty("wallet_balance", balance - amount);
		JsonObject txn = new JsonObject();
		txn.addProperty("txn_id", 7100 + nextId++);
		txn.addProperty("driver_id", driver.get("driver_id").getAsInt());
		txn.addProperty("amount", amount);
		txn.addProperty("txn_type", "debit");
		txn.addProperty("reason", "Plan " + plan.get("title").getAsString());
		txn.addProperty("wallet_name", "Cash wallet");
		txn.addProperty("engagement_id", 0);
		txn.addProperty("txn_date", timestamp(new Date()));
		list("transactions").add(txn);
		JsonObject bought = new JsonObject();
		bought.add("driver_id", driver.get("driver_id"));
		bought.add("plan", plan.deepCopy());
		list("purchased_plans").add(bought);
		JsonObject answer = flag(ACTION_COMPLETE, plan.get("title").getAsString() + " plan bought");
		answer.addProperty("subscription_id", plan.get("subscription_id").getAsInt());
		answer.addProperty("valid_days", plan.get("num_of_days").getAsInt());
		answer.addProperty("wallet_balance", balance - amount);
		if (p.containsKey("referral_code")) answer.addProperty("referral_code", p.get("referral_code"));
		return answer;
	}

	private JsonObject fetchWallet(Map<String, String> p) {
		JsonObject driver = driver(p);
		if (driver == null) return invalidToken();
		JsonObject answer = flag(ACTION_COMPLETE, null);
		answer.addProperty("balance", driver.get("wallet_balance").getAsDouble());
		answer.addProperty("currency", driver.get("currency").getAsString());
		answer.addProperty("stripe_3d_enabled", driver.get("stripe_3d_enabled").getAsInt());
		answer.add("cards", driver.has("cards") ? driver.get("cards") : new JsonArray());
		return answer;
	}

	private JsonObject showOutstationSchedules(Map<String, String> p) {
		JsonArray pending = new JsonArray();
		for (JsonElement e : list("scheduled_rides")) {
			JsonObject r = e.getAsJsonObject();
			if (r.get("outstation").getAsInt() == 1 && r.get("driver_id").isJsonNull()) pending.add(r.deepCopy());
		}
		JsonObject answer = flag(ACTION_COMPLETE, null);
		answer.add("data", pending);
		return answer;
	}

	private JsonObject acceptScheduleRide(Map<String, String> p) {
		JsonObject driver = driver(p);
		if (driver == null) return invalidToken();
		JsonObject ride = find("scheduled_rides", "pickup_id", p.get("pickup_id"));
		if (ride == null || !ride.get("driver_id").isJsonNull()) return failed("This ride is no longer available");
		ride.addProperty("driver_id", driver.get("driver_id").getAsInt());
		return flag(ACTION_COMPLETE, "Ride scheduled for " + ride.get("pickup_time").getAsString() + " is now yours");
	}

	private JsonObject showDriverSchedules(Map<String, String> p) {
		JsonObject driver = driver(p);
		if (driver == null) return invalidToken();
		JsonArray rides = new JsonArray();
		for (JsonElement e : list("scheduled_rides")) if (sameDriver(e.getAsJsonObject(), driver)) rides.add(e.deepCopy());
		JsonArray rentals = new JsonArray();
		for (JsonElement e : list("car_rental_rides")) {
			JsonObject r = e.getAsJsonObject();
			int s = r.get("engagement_status").getAsInt();
			if (sameDriver(r, driver) && s != CR_ENDED && s != CR_CANCELLED) rentals.add(r.deepCopy());
		}
		JsonObject answer = flag(ACTION_COMPLETE, null);
		answer.add("data", rides);
		answer.add("car_rental_data", rentals);
		return answer;
	}

	private JsonObject removePickupSchedule(Map<String, String> p) {
		JsonObject ride = find("scheduled_rides", "pickup_id", p.get("pickup_id"));
		if (ride == null) return failed("No schedule " + p.get("pickup_id"));
		JsonObject driver = driver(p);
		if ("1".equals(p.get("is_driver"))) {
			// A driver only gives the ride back; it goes to the pending list again.
			if (driver == null) return invalidToken();
			if (!sameDriver(ride, driver)) return failed("This schedule is not yours");
			ride.add("driver_id", JsonNull.INSTANCE);
			return flag(ACTION_COMPLETE, "Schedule removed");
		}
		list("scheduled_rides").remove(ride);
		return flag(ACTION_COMPLETE, "Schedule deleted");
	}

	private JsonObject carRentalStep(Map<String, String> p, String step) {
		JsonObject driver = driver(p);
		if (driver == null) return invalidToken();
		JsonObject ride = find("car_rental_rides", "engagement_id", p.get("engagement_id"));
		if (ride == null || !sameDriver(ride, driver)) return failed("No car rental ride " + p.get("engagement_id"));
		int s = ride.get("engagement_status").getAsInt();
		int next;
		String message;
		if ("start".equals(step) && s == CR_PAID) { next = CR_PICKUP_STARTED; message = "Pickup started"; }
		else if ("start".equals(step) && s == CR_DROP_PENDING) { next = CR_DROP_STARTED; message = "Drop started"; }
		else if ("end".equals(step) && s == CR_PICKUP_STARTED) { next = CR_RIDE_STARTED; message = "Car delivered to the customer"; }
		else if ("end".equals(step) && s == CR_DROP_STARTED) { next = CR_ENDED; message = "Car returned, ride ended"; }
		else if ("cancel".equals(step) && (s == CR_PAID || s == CR_DROP_PENDING)) { next = CR_CANCELLED; message = "Ride cancelled"; }
		else return failed("Cannot " + step + " this ride now");
		ride.addProperty("engagement_status", next);
		JsonObject answer = flag(ACTION_COMPLETE, message);
		answer.addProperty("engagement_status", next);
		return answer;
	}

	private JsonObject addStripe3dCard(Map<String, String> p) {
		JsonObject driver = driver(p);
		if (driver == null) return invalidToken();
		if (driver.get("stripe_3d_enabled").getAsInt() != 1) return failed("3D secure cards are not enabled for you");
		String intent = "seti_" + driver.get("driver_id").getAsInt() + "_" + (nextId++);
		driver.addProperty("setup_intent_id", intent);
		JsonObject answer = flag(ACTION_COMPLETE, null);
		answer.addProperty("client_secret", intent + "_secret");
		return answer;
	}

	private JsonObject confirmAddStripe3dCard(Map<String, String> p) {
		JsonObject driver = driver(p);
		if (driver == null) return invalidToken();
		String intent = p.get("setup_intent_id");
		if (intent == null || !driver.has("setup_intent_id") || !intent.equals(driver.get("setup_intent_id").getAsString())) {
			return failed("Unknown card set-up, please try again");
		}
		driver.remove("setup_intent_id");
		JsonObject card = new JsonObject();
		card.addProperty("card_id", "card_" + (nextId++));
		card.addProperty("last_4", p.getOrDefault("last_4", ""));
		card.addProperty("brand", p.getOrDefault("brand", ""));
		card.addProperty("exp_month", p.getOrDefault("exp_month", ""));
		card.addProperty("exp_year", p.getOrDefault("exp_year", ""));
		if (!driver.has("cards")) driver.add("cards", new JsonArray());
		driver.getAsJsonArray("cards").add(card);
		JsonObject answer = flag(ACTION_COMPLETE, "Card ending " + p.getOrDefault("last_4", "") + " added");
		answer.add("cards", driver.get("cards").deepCopy());
		return answer;
	}

	// ---- helpers ----

	JsonArray list(String name) {
		if (!state.has(name)) state.add(name, new JsonArray());
		return state.getAsJsonArray(name);
	}

	JsonObject driver(Map<String, String> p) {
		return find("drivers", "access_token", p.get("access_token"));
	}

	JsonObject find(String listName, String key, String value) {
		return find(list(listName), key, value);
	}

	/** The first object of the list whose key has the value (as text), or null. */
	static JsonObject find(JsonArray list, String key, String value) {
		if (value == null) return null;
		for (JsonElement e : list) {
			JsonElement v = e.getAsJsonObject().get(key);
			if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
		}
		return null;
	}

	/** Whether both objects have the key, with the same value (as text). */
	static boolean same(JsonObject a, JsonObject b, String key) {
		return a.has(key) && b.has(key) && a.get(key).getAsString().equals(b.get(key).getAsString());
	}

	static boolean sameDriver(JsonObject row, JsonObject driver) {
		JsonElement id = row.get("driver_id");
		return id != null && !id.isJsonNull() && id.getAsInt() == driver.get("driver_id").getAsInt();
	}

	private static boolean isFirstPage(Map<String, String> p) {
		return "0".equals(p.getOrDefault("start_from", "0"));
	}

	private static double distanceToFirstStop(JsonObject route, double lat, double lng) {
		JsonArray stops = route.getAsJsonArray("stops");
		if (stops == null || stops.size() == 0) return Double.MAX_VALUE;
		JsonObject s = stops.get(0).getAsJsonObject();
		double dLat = s.get("stop_latitude").getAsDouble() - lat, dLng = s.get("stop_longitude").getAsDouble() - lng;
		return dLat * dLat + dLng * dLng;
	}

	static JsonObject flag(int flag, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("flag", flag);
		if (message != null) o.addProperty("message", message);
		return o;
	}

	static JsonObject failed(String error) {
		JsonObject o = flag(ACTION_FAILED, null);
		o.addProperty("error", error);
		return o;
	}

	static JsonObject invalidToken() {
		return failed("Invalid access token");
	}

	static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return Double.NaN;
		}
	}

	private static double orDefault(double v, double d) {
		return Double.isNaN(v) ? d : v;
	}

	private static String day(Date d) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(d);
	}

	/** The time in UTC, in SERVER_TIME's format. */
	static String utc(long millis) {
		return SERVER_TIME.format(Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC));
	}

	private static String timestamp(Date d) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(d);
	}

	/** The JSON file of this name beside this class: a seed of state. */
	static JsonObject seed(String name) {
		try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
			if (in == null) throw new IllegalStateException(name + " not on the class path");
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static Map<String, String> parseForm(String body) {
		Map<String, String> params = new HashMap<>();
		if (body == null || body.isEmpty()) return params;
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return params;
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8020;
		StandInServer s = new StandInServer();
		s.start(port);
		System.out.println("Stand-in driver server on " + s.baseUrl() + " (" + s.endpoints.size() + " endpoints)");
	}
}
