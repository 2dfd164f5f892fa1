/*
 * Stand-in for the agent SDK's backend (the calls of obvalin.retrofit2.ApiInterface), served by
 * StandInServer. Its state lives in memory, seeded from agent-seed.json beside this file (agents,
 * their tasks, the app's texts by language); every answer is computed from the request's
 * parameters and that state, as {status, message, data}: 200 done, 201 refused with the message,
 * 202 no Stripe account yet, 100 a parameter missing, 101 an unknown access token. It also makes
 * the pushes the real server sends an agent about a task, which tests hand to the app's push
 * service.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

public class AgentEndpoints {

	static final int OK = 200, REFUSED = 201, NO_STRIPE_ACCOUNT = 202, PARAMETER_MISSING = 100, INVALID_ACCESS_TOKEN = 101;
	/** What an agent's own record holds that no answer sends. */
	private static final String[] PRIVATE = {"password", "signup_otp", "registration_status_after_otp", "locations",
			"password_reset_requested", "pay", "fleet_calendar__edit_status"};

	final StandInServer server;
	final JsonObject state;
	private final Random random = new Random();

	AgentEndpoints(StandInServer server) {
		this.server = server;
		state = StandInServer.seed("agent-seed.json");
	}

	void register(Map<String, Function<Map<String, String>, JsonObject>> endpoints) {
		endpoints.put("/fleet_login", this::login);
		endpoints.put("/fleet_access_token_login", p -> withAgent(p, this::loginAnswer));
		endpoints.put("/jungle/get_app_translations", this::translations);
		endpoints.put("/fleet_signup", this::signUp);
		endpoints.put("/verify_fleet_signup_otp", p -> withAgent(p, agent -> verifyOtp(agent, p)));
		endpoints.put("/resend_signup_otp", p -> withAgent(p, this::resendOtp));
		endpoints.put("/fleet_logout", p -> withAgent(p, this::logout));
		endpoints.put("/fleet_forgot_password_from_email", this::forgotPassword);
		endpoints.put("/insert_checkr_fleet", p -> withAgent(p, agent -> authorizeCheck(agent, p)));
		endpoints.put("/update_fleet_consent", p -> withAgent(p, agent -> {
			agent.addProperty("terms_and_conditions", number(p.get("terms_and_conditions"), 0));
			return answer(OK, "Thank you for accepting the terms", null);
		}));
		endpoints.put("/view_tasks_for_date", p -> withAgent(p, agent -> tasksForDate(agent, p)));
		endpoints.put("/update_fleet_location", p -> withAgent(p, agent -> saveLocations(agent, p)));
	}

	/** A copy of the agent with this id, for checks. */
	public JsonObject agent(String fleetId) {
		synchronized (server) {
			JsonObject agent = find("agents", "fleet_id", fleetId);
			return agent == null ? null : agent.deepCopy();
		}
	}

	// ---- sign-in ----

	private JsonObject login(Map<String, String> p) {
		String email = p.getOrDefault("email", "").trim();
		if (email.isEmpty() || !p.containsKey("password")) return answer(PARAMETER_MISSING, "Please enter your email and password", null);
		JsonObject agent = byEmail(email);
		if (agent == null) return answer(REFUSED, "No agent is registered with " + email, null);
		if (!agent.get("password").getAsString().equals(p.get("password"))) return answer(REFUSED, "The password is not right.", null);
		return loginAnswer(agent);
	}

	/** The agent's accounts (fleet_info) and an update popup with nothing to update. */
	private JsonObject loginAnswer(JsonObject agent) {
		JsonArray fleets = new JsonArray();
		fleets.add(fleetInfo(agent));
		JsonObject data = new JsonObject();
		data.add("fleet_info", fleets);
		data.add("popup", new JsonObject());
		return answer(OK, "Welcome " + agent.get("name").getAsString(), data);
	}

	private JsonObject fleetInfo(JsonObject agent) {
		JsonObject info = agent.deepCopy();
		for (String field : PRIVATE) info.remove(field);
		JsonArray rides = new JsonArray();
		for (JsonObject task : items(agent, "tasks")) {
			if (task.get("vertical").getAsInt() == 1) rides.add(task);
		}
		info.add("taxi_tasks", rides);
		return info;
	}

	private JsonObject translations(Map<String, String> p) {
		String lang = p.getOrDefault("lang", "");
		JsonObject all = state.getAsJsonObject("translations");
		if (!all.has(lang)) return answer(REFUSED, "No texts in the language " + lang, null);
		return answer(OK, "Texts of " + lang, all.get(lang));
	}

	private JsonObject forgotPassword(Map<String, String> p) {
		String email = p.getOrDefault("email", "").trim();
		JsonObject agent = byEmail(email);
		if (agent == null) return answer(REFUSED, "No agent is registered with " + email, null);
		agent.addProperty("password_reset_requested", true);
		return answer(OK, "We mailed " + email + " a link to set a new password", null);
	}

	private JsonObject logout(JsonObject agent) {
		// the old token stops working; the next sign-in gets a new one
		newToken(agent);
		return answer(OK, "You are logged out", null);
	}

	/** Gives the agent a new access token; the old one stops working. */
	void newToken(JsonObject agent) {
		agent.addProperty("access_token", "tok-agent-" + agent.get("fleet_id").getAsString() + "-" + Integer.toHexString(random.nextInt()));
	}

	// ---- sign-up ----

	private JsonObject signUp(Map<String, String> p) {
		for (String field : new String[]{"first_name", "email", "phone", "password"}) {
			if (p.getOrDefault(field, "").trim().isEmpty()) return answer(PARAMETER_MISSING, field + " is required", null);
		}
		if (byEmail(p.get("email")) != null) return answer(REFUSED, "An agent is already registered with " + p.get("email"), null);
		JsonArray agents = state.getAsJsonArray("agents");
		String id = String.valueOf(201 + agents.size());
		JsonObject agent = new JsonObject();
		agent.addProperty("fleet_id", id);
		agent.addProperty("name", p.getOrDefault("name", p.get("first_name")).trim());
		agent.addProperty("email", p.get("email").trim());
		agent.addProperty("password", p.get("password"));
		agent.addProperty("phone", p.getOrDefault("country_code", "") + " " + p.get("phone"));
		agent.addProperty("access_token", "tok-agent-" + id);
		// a new agent verifies the phone (2), then waits for the company's approval (3)
		agent.addProperty("registration_status", 2);
		agent.addProperty("registration_status_after_otp", 3);
		agent.addProperty("is_available", "0");
		agent.addProperty("location_mode_type", 1);
		agent.addProperty("terms_and_conditions", 1);
		agent.addProperty("signup_otp", newOtp());
		agents.add(agent);
		JsonObject data = new JsonObject();
		data.add("access_token", agent.get("access_token"));
		data.add("fleet_info", fleetInfo(agent));
		return answer(OK, "We sent a code to " + agent.get("phone").getAsString(), data);
	}

	private JsonObject verifyOtp(JsonObject agent, Map<String, String> p) {
		if (agent.get("registration_status").getAsInt() != 2) return answer(REFUSED, "Your phone number is already verified", null);
		if (!agent.get("signup_otp").getAsString().equals(p.get("otp"))) return answer(REFUSED, "The code is not right.", null);
		agent.add("registration_status", agent.remove("registration_status_after_otp"));
		agent.remove("signup_otp");
		JsonObject data = new JsonObject();
		data.add("registration_status", agent.get("registration_status"));
		return answer(OK, "Your phone number is verified", data);
	}

	private JsonObject resendOtp(JsonObject agent) {
		if (agent.get("registration_status").getAsInt() != 2) return answer(REFUSED, "Your phone number is already verified", null);
		agent.addProperty("signup_otp", newOtp());
		return answer(OK, "A new code was sent to " + agent.get("phone").getAsString(), null);
	}

	private String newOtp() {
		return String.format(Locale.ENGLISH, "%04d", random.nextInt(10000));
	}

	// ---- background check ----

	private JsonObject authorizeCheck(JsonObject agent, Map<String, String> p) {
		if (agent.get("is_checkr_enabled") == null) return answer(REFUSED, "Your company runs no background check", null);
		if (p.getOrDefault("signed_name", "").trim().split("\\s+").length < 2) {
			return answer(REFUSED, "Please sign with your first and last name", null);
		}
		if (!p.getOrDefault("ssn_number", "").matches("\\d{9}")) return answer(REFUSED, "The social security number must have 9 digits", null);
		agent.addProperty("checker_authorization", 1);
		return answer(OK, "Your authorization is recorded", null);
	}

	// ---- tasks and tracking ----

	private JsonObject tasksForDate(JsonObject agent, Map<String, String> p) {
		String date = p.getOrDefault("date", "");
		if (date.isEmpty()) return answer(PARAMETER_MISSING, "date is required", null);
		JsonArray day = new JsonArray();
		for (JsonObject task : items(agent, "tasks")) {
			if (task.get("job_time").getAsString().startsWith(date)) day.add(task);
		}
		JsonArray groups = new JsonArray();
		if (day.size() > 0) groups.add(day);
		JsonObject data = new JsonObject();
		data.add("data", groups);
		return answer(OK, day.size() + " tasks on " + date, data);
	}

	private JsonObject saveLocations(JsonObject agent, Map<String, String> p) {
		JsonArray points;
		try {
			points = JsonParser.parseString(p.getOrDefault("location", "")).getAsJsonArray();
		} catch (RuntimeException e) {
			return answer(PARAMETER_MISSING, "location must be a list of points", null);
		}
		if (!agent.has("locations")) agent.add("locations", new JsonArray());
		agent.getAsJsonArray("locations").addAll(points);
		return answer(OK, points.size() + " locations saved", null);
	}

	// ---- pushes ----

	/** The push the agent of the task gets about it (flag: 2 assigned, 6 updated, 4 deleted). */
	public JsonObject taskPush(String jobId, int flag) {
		synchronized (server) {
			return taskPush(find("tasks", "job_id", jobId), flag);
		}
	}

	private static JsonObject taskPush(JsonObject task, int flag) {
		JsonObject push = new JsonObject();
		push.addProperty("is_obvalin", 1);
		push.addProperty("flag", flag);
		push.add("job_id", task.get("job_id"));
		push.add("cust_name", task.get("customer_username"));
		push.add("address", task.get("job_address"));
		push.add("start_time", task.get("job_time"));
		String what = flag == 2 ? "assigned to you" : flag == 4 ? "deleted" : "updated";
		push.addProperty("message", "Task " + task.get("job_id").getAsString() + " was " + what + ": " + task.get("job_address").getAsString());
		push.addProperty("timeStamp", StandInServer.utc(System.currentTimeMillis()));
		return push;
	}

	// ---- state ----

	JsonObject withAgent(Map<String, String> p, Function<JsonObject, JsonObject> action) {
		JsonObject agent = find("agents", "access_token", p.get("access_token"));
		return agent == null ? answer(INVALID_ACCESS_TOKEN, "Your session has expired, please sign in again", null) : action.apply(agent);
	}

	private JsonObject byEmail(String email) {
		for (JsonElement e : state.getAsJsonArray("agents")) {
			if (e.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) return e.getAsJsonObject();
		}
		return null;
	}

	JsonObject find(String listName, String key, String value) {
		return StandInServer.find(state.getAsJsonArray(listName), key, value);
	}

	/** The items of the list that are the agent's (by fleet_id). */
	List<JsonObject> items(JsonObject agent, String listName) {
		List<JsonObject> items = new ArrayList<>();
		for (JsonElement e : state.getAsJsonArray(listName)) {
			if (StandInServer.same(e.getAsJsonObject(), agent, "fleet_id")) items.add(e.getAsJsonObject());
		}
		return items;
	}

	static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return otherwise;
		}
	}

	static JsonObject answer(int status, String message, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("message", message);
		if (data != null) o.add("data", data);
		return o;
	}
}
