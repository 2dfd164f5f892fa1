/*
 * Stand-in for the driver API's endpoints of the driver app's screens, served by StandInServer on
 * its state (seed.json): the directions service (a path through the given points), the plans on
 * offer and bought and the driver's coupons, and a fixed route's journey (reaching a stop, and its
 * riders boarding, leaving or refused). Answers are computed from the request and the state.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

public class DriverScreenEndpoints {

	/** Fixed-route ride states: ShuttleRideStatus types. */
	static final int RIDE_ACCEPTED = 1, RIDE_STARTED = 2, RIDE_ENDED = 3, RIDE_REJECTED = 4;
	/** A route's journey: started at its first stop, done at its last. */
	static final int ROUTE_STARTED = RIDE_STARTED, ROUTE_DONE = RIDE_ENDED;
	/** Metres between two points of a path; driving speed (km/h), lower when leaving now in traffic. */
	static final double PATH_STEP = 250, SPEED = 40, SPEED_IN_TRAFFIC = 30;

	private final StandInServer server;

	DriverScreenEndpoints(StandInServer server) {
		this.server = server;
	}

	void register(Map<String, Function<Map<String, String>, JsonObject>> endpoints) {
		endpoints.put("/directions", this::directions);
		endpoints.put("/get_subscription_plans", this::subscriptionPlans);
		endpoints.put("/get_driver_coupons", this::driverCoupons);
		endpoints.put("/fixed_route_arrived_at_stop", this::arrivedAtStop);
		endpoints.put("/update_fixed_route_ride_status", this::updateRideStatus);
	}

	// ---- directions: straight legs through the points, a point every PATH_STEP metres ----

	private JsonObject directions(Map<String, String> p) {
		JsonArray points = new JsonArray();
		String all = p.getOrDefault("origin", "") + "|" + p.getOrDefault("waypoints", "") + "|" + p.getOrDefault("destination", "");
		for (String point : all.split("\\|")) {
			String[] latLng = point.split(",");
			if (latLng.length != 2) continue;
			double lat = StandInServer.number(latLng[0]), lng = StandInServer.number(latLng[1]);
			if (Double.isNaN(lat) || Double.isNaN(lng)) return StandInServer.failed("Not a place: " + point);
			points.add(point(lat, lng));
		}
		if (points.size() < 2) return StandInServer.failed("An origin and a destination are needed");
		JsonArray path = new JsonArray();
		path.add(points.get(0));
		double distance = 0;
		for (int i = 1; i < points.size(); i++) {
			JsonObject a = points.get(i - 1).getAsJsonObject(), b = points.get(i).getAsJsonObject();
			double leg = metres(a, b);
			int steps = Math.max(1, (int) Math.ceil(leg / PATH_STEP));
			for (int s = 1; s <= steps; s++) {
				double f = (double) s / steps;
				path.add(point(lat(a) + (lat(b) - lat(a)) * f, lng(a) + (lng(b) - lng(a)) * f));
			}
			distance += leg;
		}
		double speed = "now".equals(p.get("departure_time")) ? SPEED_IN_TRAFFIC : SPEED;
		JsonObject answer = StandInServer.flag(StandInServer.ACTION_COMPLETE, null);
		answer.add("path", path);
		answer.addProperty("distance", Math.round(distance));
		answer.addProperty("duration", Math.round(distance / (speed * 1000 / 3600)));
		return answer;
	}

	static JsonObject point(double lat, double lng) {
		JsonObject o = new JsonObject();
		o.addProperty("latitude", lat);
		o.addProperty("longitude", lng);
		return o;
	}

	private static double lat(JsonObject o) {
		return o.get("latitude").getAsDouble();
	}

	private static double lng(JsonObject o) {
		return o.get("longitude").getAsDouble();
	}

	static double metres(JsonObject a, JsonObject b) {
		double dLat = Math.toRadians(lat(b) - lat(a)), dLng = Math.toRadians(lng(b) - lng(a));
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat(a))) * Math.cos(Math.toRadians(lat(b))) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	// ---- plans and coupons ----

	private JsonObject subscriptionPlans(Map<String, String> p) {
		JsonObject driver = server.driver(p);
		if (driver == null) return StandInServer.invalidToken();
		JsonArray bought = new JsonArray();
		for (JsonElement e : server.list("purchased_plans")) {
			if (StandInServer.sameDriver(e.getAsJsonObject(), driver)) bought.add(e.getAsJsonObject().get("plan"));
		}
		JsonObject answer = StandInServer.flag(StandInServer.ACTION_COMPLETE, null);
		answer.add("data", server.list("subscription_plans").deepCopy());
		answer.add("purchased", bought);
		answer.addProperty("show_driver_coupons", coupons(driver).size() > 0 ? 1 : 0);
		return answer;
	}

	private JsonObject driverCoupons(Map<String, String> p) {
		JsonObject driver = server.driver(p);
		if (driver == null) return StandInServer.invalidToken();
		JsonObject answer = StandInServer.flag(StandInServer.ACTION_COMPLETE, null);
		answer.add("coupons", coupons(driver));
		return answer;
	}

	/** The driver's coupons not used up. */
	JsonArray coupons(JsonObject driver) {
		JsonArray mine = new JsonArray();
		for (JsonElement e : server.list("coupons")) {
			JsonObject c = e.getAsJsonObject();
			if (StandInServer.sameDriver(c, driver) && c.get("uses_left").getAsInt() > 0) mine.add(c);
		}
		return mine;
	}

	// ---- a fixed route's journey ----

	private JsonObject arrivedAtStop(Map<String, String> p) {
		JsonObject driver = server.driver(p);
		if (driver == null) return StandInServer.invalidToken();
		JsonObject route = server.find("routes", "journey_id", p.get("journey_id"));
		if (route == null || route.get("status").getAsInt() == ROUTE_DONE) return StandInServer.failed("This journey is not running");
		JsonArray stops = route.getAsJsonArray("stops");
		int last = route.has("last_arrived_stop") ? route.get("last_arrived_stop").getAsInt() : 0;
		int next = 0;
		while (next < stops.size() && last != 0 && stops.get(next).getAsJsonObject().get("stop_id").getAsInt() != last) next++;
		next = last == 0 ? 0 : next + 1;
		if (next >= stops.size() || !stops.get(next).getAsJsonObject().get("stop_id").getAsString().equals(p.get("stop_id"))) {
			return StandInServer.failed("Please reach the stops in their order");
		}
		route.addProperty("last_arrived_stop", Integer.parseInt(p.get("stop_id")));
		route.addProperty("status", next == stops.size() - 1 ? ROUTE_DONE : ROUTE_STARTED);
		route.add("driver_id", driver.get("driver_id"));
		return stopRiders(route, p.get("stop_id"), null);
	}

	private JsonObject updateRideStatus(Map<String, String> p) {
		JsonObject driver = server.driver(p);
		if (driver == null) return StandInServer.invalidToken();
		JsonObject route = server.find("routes", "journey_id", p.get("journey_id"));
		JsonObject rider = server.find("route_riders", "engagement_id", p.get("engagement_id"));
		if (route == null || rider == null || !rider.get("journey_id").getAsString().equals(p.get("journey_id"))) {
			return StandInServer.failed("This rider is not on the journey");
		}
		String stop = p.get("stop_id");
		int status = rider.get("status").getAsInt();
		int to = (int) StandInServer.number(p.get("engagement_status"));
		String engagement = rider.get("engagement_id").getAsString();
		String otp = ("0000" + engagement).substring(engagement.length());
		String refusal = null;
		if (to == RIDE_STARTED && (status != RIDE_ACCEPTED || !rider.get("pickup_stop_id").getAsString().equals(stop))) refusal = "This rider does not board here";
		else if (to == RIDE_STARTED && !otp.equals(p.get("otp"))) refusal = "Wrong OTP";
		else if (to == RIDE_ENDED && (status != RIDE_STARTED || !rider.get("drop_stop_id").getAsString().equals(stop))) refusal = "This rider does not leave here";
		else if (to == RIDE_REJECTED && status != RIDE_ACCEPTED) refusal = "This rider is already on board";
		else if (to != RIDE_STARTED && to != RIDE_ENDED && to != RIDE_REJECTED) refusal = "Unknown ride status " + p.get("engagement_status");
		if (refusal != null) return StandInServer.failed(refusal);
		rider.addProperty("status", to);
		rider.add("driver_id", driver.get("driver_id"));
		return stopRiders(route, stop, to == RIDE_STARTED ? "On board" : to == RIDE_ENDED ? "Off board" : "Ride refused");
	}

	/** The riders who board at the stop (accepted) or leave there (on board), and their counts. */
	private JsonObject stopRiders(JsonObject route, String stop, String message) {
		JsonArray riders = new JsonArray();
		int onboard = 0, offboard = 0;
		for (JsonElement e : server.list("route_riders")) {
			JsonObject r = e.getAsJsonObject();
			if (r.get("journey_id").getAsInt() != route.get("journey_id").getAsInt()) continue;
			boolean boards = r.get("pickup_stop_id").getAsString().equals(stop) && r.get("status").getAsInt() == RIDE_ACCEPTED;
			boolean leaves = r.get("drop_stop_id").getAsString().equals(stop) && r.get("status").getAsInt() == RIDE_STARTED;
			if (boards) onboard++;
			if (leaves) offboard++;
			if (boards || leaves) riders.add(r.deepCopy());
		}
		JsonObject answer = StandInServer.flag(StandInServer.ACTION_COMPLETE, message);
		answer.addProperty("onboard_customer_count", onboard);
		answer.addProperty("offboard_customer_count", offboard);
		answer.add("data", riders);
		return answer;
	}
}
