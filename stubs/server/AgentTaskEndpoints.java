/*
 * Stand-in for the agent SDK's task backend and for the web services its settings point at, served
 * by StandInServer beside AgentEndpoints and on the same state: offers of new tasks with their
 * countdown, the status of a task, jobs open to freelancers, tasks the agent creates (and the
 * templates they may use), a task's notes, barcodes, pictures and custom fields, its earnings
 * report, a week's earnings and the customer's rating, the days of a month with tasks; the map web services
 * (place search and details, reverse geocoding, directions through given points) and the file
 * store (an S3 bucket, path-style PUT and GET) that task pictures go to, which also keeps the
 * files of multipart uploads under /files/ (their file name). The tasks, offers,
 * templates and places are seeded from agent-task-seed.json beside this file; every answer is
 * computed from the request and that state.
 */
package stubs.server;

import static stubs.server.AgentEndpoints.OK;
import static stubs.server.AgentEndpoints.PARAMETER_MISSING;
import static stubs.server.AgentEndpoints.REFUSED;
import static stubs.server.AgentEndpoints.answer;
import static stubs.server.AgentEndpoints.number;
import static stubs.server.StandInServer.SERVER_TIME;
import static stubs.server.StandInServer.number;
import static stubs.server.StandInServer.same;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Pattern;

public class AgentTaskEndpoints {

	static final int WEEK_PAGE = 10;
	static final int ACKNOWLEDGED = 2, ACCEPTED = 3, STARTED = 4, SUCCESSFUL = 6, FAILED = 7, CANCELED = 8, DECLINED = 9;
	/** What a task holds that only this server reads. */
	private static final String[] PRIVATE = {"offered_to", "offer_seconds", "offered_at", "declined_by", "freelancer", "otp",
			"status_log", "fare", "created_by"};

	private final AgentEndpoints agents;
	private final JsonObject seed;
	/** The file store's objects by path ("/bucket/key"). */
	private final Map<String, byte[]> files = new ConcurrentHashMap<>();
	private int nextHistoryId = 1;

	AgentTaskEndpoints(AgentEndpoints agents) {
		this.agents = agents;
		seed = StandInServer.seed("agent-task-seed.json");
		for (Map.Entry<String, JsonElement> settings : seed.getAsJsonObject("agent_settings").entrySet()) {
			JsonObject agent = agents.find("agents", "fleet_id", settings.getKey());
			settings.getValue().getAsJsonObject().entrySet().forEach(e -> agent.add(e.getKey(), e.getValue()));
		}
		// the seed's times are "today HH:mm:ss", offers were made some seconds ago, a log entry some minutes ago
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		for (JsonElement e : seed.getAsJsonArray("tasks")) {
			JsonObject task = e.getAsJsonObject();
			task.addProperty("job_time", task.get("job_time").getAsString().replace("today", today));
			if (task.has("offered_seconds_ago")) {
				task.addProperty("offered_at", System.currentTimeMillis() - 1000L * task.remove("offered_seconds_ago").getAsLong());
			}
			if (task.has("status_log")) {
				for (JsonElement entry : task.getAsJsonArray("status_log")) {
					String ago = entry.getAsJsonObject().get("at").getAsString().replace("minutes ago ", "");
					entry.getAsJsonObject().addProperty("at", System.currentTimeMillis() - 60_000L * Long.parseLong(ago));
				}
			}
			tasks().add(task);
		}
	}

	void register(Map<String, Function<Map<String, String>, JsonObject>> endpoints) {
		endpoints.put("/get_new_tasks", p -> agents.withAgent(p, agent -> newTasks(agent)));
		endpoints.put("/change_job_status", p -> agents.withAgent(p, agent -> changeStatus(agent, p)));
		endpoints.put("/verify_task_otp", p -> ownTask(p, (agent, task) -> task.has("otp") && !task.get("otp").getAsString().equals(p.get("otp"))
				? answer(REFUSED, "The customer's code is not right.", null) : answer(OK, "The code is right", null)));
		endpoints.put("/get_freelancer_jobs", p -> agents.withAgent(p, agent -> freelancerJobs(agent, p.getOrDefault("job_date", ""))));
		endpoints.put("/decline_freelancer_job", p -> agents.withAgent(p, agent -> declineFreelancerJob(agent, p)));
		endpoints.put("/fleet_create_multiple_tasks", p -> agents.withAgent(p, agent -> createTasks(agent, p)));
		endpoints.put("/view_task_via_id", p -> ownTask(p, (agent, task) -> answer(OK, "Task " + task.get("job_id").getAsString(), list(view(task)))));
		endpoints.put("/get_related_tasks_fleet", p -> ownTask(p, (agent, task) -> answer(OK, "Tasks of the same job", related(task))));
		endpoints.put("/get_templates", p -> agents.withAgent(p, agent -> templates(p)));
		endpoints.put("/add_task_details", p -> ownTask(p, (agent, task) -> addDetail(task, p)));
		endpoints.put("/delete_task_detail", p -> ownTask(p, (agent, task) -> deleteDetail(task, p)));
		endpoints.put("/update_custom_fields", p -> ownTask(p, (agent, task) -> updateField(task, p)));
		endpoints.put("/update_tb_custom_field", p -> ownTask(p, (agent, task) -> updateTable(task, p)));
		endpoints.put("/fleet/edit_task", p -> ownTask(p, (agent, task) -> editTask(task, p)));
		endpoints.put("/fetch_fleet_job_report", p -> ownTask(p, this::jobReport));
		endpoints.put("/fetch_fleet_weekly_job_report", p -> agents.withAgent(p, agent -> weekReport(agent, p)));
		endpoints.put("/add_ratings", p -> ownTask(p, (agent, task) -> rate(task, p)));
		endpoints.put("/maps/api/place/autocomplete/json", this::autocomplete);
		endpoints.put("/maps/api/place/details/json", this::placeDetails);
		endpoints.put("/maps/api/geocode/json", this::geocode);
		Function<Map<String, String>, JsonObject> driverDirections = endpoints.get("/directions");
		endpoints.put("/directions", p -> p.containsKey("points") ? directions(p) : driverDirections.apply(p));
	}

	/** A copy of the task with this id, for checks. */
	public JsonObject task(String jobId) {
		synchronized (agents.server) {
			JsonObject task = agents.find("tasks", "job_id", jobId);
			return task == null ? null : task.deepCopy();
		}
	}

	/** The object stored under the path, "/bucket/key" (or "/files/name"), or null. */
	public byte[] file(String path) {
		return files.get(path);
	}

	// ---- offers and status ----

	private JsonObject newTasks(JsonObject agent) {
		Map<String, JsonArray> groups = new LinkedHashMap<>();
		for (JsonElement e : tasks()) {
			JsonObject task = e.getAsJsonObject();
			if (isOfferedTo(task, agent)) {
				groups.computeIfAbsent(task.get("pickup_delivery_relationship").getAsString(), k -> new JsonArray()).add(offer(task));
			}
		}
		JsonArray offers = new JsonArray();
		groups.values().forEach(offers::add);
		JsonObject data = new JsonObject();
		data.add("new_tasks", offers);
		return answer(OK, offers.size() + " offers", data);
	}

	/** An offer or an open job as the agent sees it: the whole window, counted from the time it was made. */
	private static JsonObject offer(JsonObject task) {
		JsonObject offer = new JsonObject();
		for (String field : new String[]{"job_id", "customer_username", "job_address", "job_latitude", "job_longitude", "pickup_delivery_relationship"}) {
			offer.add(field, task.get(field));
		}
		offer.add(task.get("job_type").getAsInt() == 1 ? "job_delivery_datetime" : "job_pickup_datetime", task.get("job_time"));
		if (task.has("offered_at")) {
			long at = task.get("offered_at").getAsLong();
			offer.add("time_left_in_seconds", task.get("offer_seconds"));
			offer.addProperty("push_time", at);
			offer.addProperty("just_now", System.currentTimeMillis() - at < 60_000 ? 1 : 0);
		}
		return offer;
	}

	private JsonObject changeStatus(JsonObject agent, Map<String, String> p) {
		JsonObject task = agents.find("tasks", "job_id", p.getOrDefault("job_id", ""));
		if (task == null) return answer(REFUSED, "There is no task " + p.get("job_id"), null);
		int status = number(p.get("job_status"), -1);
		String id = task.get("job_id").getAsString();
		if (isOwn(task, agent)) {
			int now = task.get("job_status").getAsInt();
			if (now == SUCCESSFUL || now == FAILED || now == CANCELED) return answer(REFUSED, "Task " + id + " is already finished", null);
			if (status < ACCEPTED || status > FAILED) return answer(REFUSED, "A task cannot be set to status " + p.get("job_status"), null);
			task.addProperty("job_status", String.valueOf(status));
			JsonObject entry = new JsonObject();
			entry.addProperty("job_status", status);
			entry.addProperty("lat", number(p.get("lat")));
			entry.addProperty("lng", number(p.get("lng")));
			entry.addProperty("at", System.currentTimeMillis());
			if (!task.has("status_log")) task.add("status_log", new JsonArray());
			task.getAsJsonArray("status_log").add(entry);
			return answer(OK, "Task " + id + " updated", view(task));
		}
		boolean freelance = task.has("freelancer") && "1".equals(p.get("freelancer_task")) && !declined(task, agent);
		if (!isOfferedTo(task, agent) && !freelance) return answer(REFUSED, "Task " + id + " is not offered to you", removed());
		if (!freelance && expired(task)) return answer(REFUSED, "The offer of task " + id + " has expired", null);
		if (status != ACCEPTED && status != DECLINED) return answer(REFUSED, "An offer is accepted or declined", null);
		for (JsonObject member : group(task)) {
			if (status == ACCEPTED) {
				member.addProperty("fleet_id", agent.get("fleet_id").getAsString());
				member.addProperty("job_status", String.valueOf(ACCEPTED));
			} else {
				decline(member, agent);
			}
		}
		return answer(OK, "Task " + id + (status == ACCEPTED ? " is yours" : " declined"), view(task));
	}

	private boolean isOfferedTo(JsonObject task, JsonObject agent) {
		return task.has("offered_to") && task.get("fleet_id").getAsString().isEmpty() && !declined(task, agent)
				&& task.getAsJsonArray("offered_to").contains(agent.get("fleet_id"));
	}

	private static boolean expired(JsonObject task) {
		return System.currentTimeMillis() > task.get("offered_at").getAsLong() + 1000L * task.get("offer_seconds").getAsLong();
	}

	private static boolean declined(JsonObject task, JsonObject agent) {
		return task.has("declined_by") && task.getAsJsonArray("declined_by").contains(agent.get("fleet_id"));
	}

	private static void decline(JsonObject task, JsonObject agent) {
		if (!task.has("declined_by")) task.add("declined_by", new JsonArray());
		task.getAsJsonArray("declined_by").add(agent.get("fleet_id"));
	}

	/** The tasks of the same job (one pickup-and-delivery relationship), in id order. */
	private List<JsonObject> group(JsonObject task) {
		List<JsonObject> group = new ArrayList<>();
		for (JsonElement e : tasks()) {
			if (same(e.getAsJsonObject(), task, "pickup_delivery_relationship")) group.add(e.getAsJsonObject());
		}
		return group;
	}

	private JsonArray related(JsonObject task) {
		JsonArray out = new JsonArray();
		group(task).forEach(member -> out.add(view(member)));
		return out;
	}

	// ---- freelancer jobs ----

	private JsonObject freelancerJobs(JsonObject agent, String date) {
		if (date.isEmpty()) return answer(PARAMETER_MISSING, "job_date is required", null);
		Map<String, JsonObject> jobs = new LinkedHashMap<>();
		for (JsonElement e : tasks()) {
			JsonObject task = e.getAsJsonObject();
			if (!task.has("freelancer") || !task.get("fleet_id").getAsString().isEmpty() || declined(task, agent)
					|| !task.get("job_time").getAsString().startsWith(date)) continue;
			JsonObject job = jobs.computeIfAbsent(task.get("pickup_delivery_relationship").getAsString(), k -> {
				JsonObject o = new JsonObject();
				o.add("pickups", new JsonArray());
				o.add("deliveries", new JsonArray());
				return o;
			});
			job.getAsJsonArray(task.get("job_type").getAsInt() == 1 ? "deliveries" : "pickups").add(offer(task));
		}
		JsonArray list = new JsonArray();
		jobs.values().forEach(list::add);
		JsonObject data = new JsonObject();
		data.add("freelancer_tasks", list);
		return answer(OK, list.size() + " jobs on " + date, data);
	}

	private JsonObject declineFreelancerJob(JsonObject agent, Map<String, String> p) {
		JsonObject task = agents.find("tasks", "job_id", p.getOrDefault("job_id", ""));
		if (task == null || !task.has("freelancer") || !task.get("fleet_id").getAsString().isEmpty()) {
			return answer(REFUSED, "Job " + p.get("job_id") + " is no longer open", null);
		}
		group(task).forEach(member -> decline(member, agent));
		return answer(OK, "Job " + p.get("job_id") + " declined", null);
	}

	// ---- created tasks and templates ----

	private JsonObject createTasks(JsonObject agent, Map<String, String> p) {
		boolean autoAssign = "1".equals(p.get("auto_assign"));
		List<JsonObject> created = new ArrayList<>();
		JsonObject data = new JsonObject();
		String relationship = null;
		int id = 1;
		for (JsonElement e : tasks()) id = Math.max(id, number(e.getAsJsonObject().get("job_id").getAsString(), 0) + 1);
		String[] kinds = {"pickups", "deliveries", "appointments"};
		for (int type = 0; type < kinds.length; type++) {
			JsonArray points;
			try {
				points = JsonParser.parseString(p.getOrDefault(kinds[type], "[]")).getAsJsonArray();
			} catch (RuntimeException ex) {
				points = new JsonArray();
			}
			JsonArray ids = new JsonArray();
			for (JsonElement e : points) {
				JsonObject point = e.getAsJsonObject();
				// a point without a time is for now
				String time = point.has("time") ? point.get("time").getAsString() : point.has("start_time") ? point.get("start_time").getAsString()
						: LocalDateTime.now().format(SERVER_TIME);
				double lat = number(text(point, "latitude")), lng = number(text(point, "longitude"));
				if (text(point, "address").isEmpty() || Double.isNaN(lat) || Double.isNaN(lng)) return answer(REFUSED, "Pick the address of each point on the map", null);
				JsonObject task = new JsonObject();
				String jobId = String.valueOf(id++);
				relationship = relationship == null ? "rel-" + jobId : relationship;
				task.addProperty("job_id", jobId);
				task.addProperty("fleet_id", autoAssign ? "" : agent.get("fleet_id").getAsString());
				task.addProperty("job_status", String.valueOf(autoAssign ? 0 : ACKNOWLEDGED));
				task.addProperty("job_type", type);
				task.addProperty("vertical", 0);
				task.addProperty("customer_username", text(point, "name"));
				task.addProperty("customer_phone", text(point, "phone"));
				task.addProperty("job_address", text(point, "address"));
				task.addProperty("job_time", time);
				task.addProperty("job_latitude", lat);
				task.addProperty("job_longitude", lng);
				task.addProperty("pickup_delivery_relationship", relationship);
				task.add("created_by", agent.get("fleet_id"));
				JsonObject template = null;
				for (JsonElement t : seed.getAsJsonArray("templates")) {
					if (t.getAsJsonObject().get("name").getAsString().equals(text(point, "template_name"))) template = t.getAsJsonObject();
				}
				JsonObject fields = new JsonObject();
				fields.add("custom_field", template == null ? new JsonArray() : template.getAsJsonArray("custom_field").deepCopy());
				task.add("fields", fields);
				created.add(task);
				JsonObject ref = new JsonObject();
				ref.addProperty("job_id", jobId);
				ids.add(ref);
			}
			if (ids.size() > 0) data.add(kinds[type], ids);
		}
		if (created.isEmpty()) return answer(PARAMETER_MISSING, "Add at least one point", null);
		created.forEach(tasks()::add);
		return answer(OK, created.size() + " tasks created", data);
	}

	private JsonObject templates(Map<String, String> p) {
		JsonArray names = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("templates")) {
			if (e.getAsJsonObject().get("layout_type").getAsInt() == number(p.get("layout_type"), 0)) names.add(e.getAsJsonObject().get("name"));
		}
		return answer(OK, names.size() + " templates", names);
	}

	// ---- a task's details and fields ----

	private JsonObject addDetail(JsonObject task, Map<String, String> p) {
		String type = p.getOrDefault("type", "");
		String value = "image_added".equals(type) ? p.get("image") : p.get("text");
		if (!type.matches("text_added|barcode_added|image_added")) return answer(REFUSED, "Unknown detail " + type, null);
		if (value == null || value.trim().isEmpty()) return answer(PARAMETER_MISSING, "An empty " + type.replace("_added", "") + " is not added", null);
		JsonObject entry = new JsonObject();
		entry.addProperty("id", String.valueOf(nextHistoryId++));
		entry.addProperty("type", type);
		entry.addProperty("description", value);
		task.getAsJsonArray("task_history").add(entry);
		JsonObject data = new JsonObject();
		data.add("inserted_id", entry.get("id"));
		return answer(OK, "Added", data);
	}

	private JsonObject deleteDetail(JsonObject task, Map<String, String> p) {
		String type = p.getOrDefault("type", "").replace("_deleted", "_added");
		JsonArray history = task.getAsJsonArray("task_history");
		for (int i = 0; i < history.size(); i++) {
			JsonObject entry = history.get(i).getAsJsonObject();
			if (entry.get("id").getAsString().equals(p.get("id")) && entry.get("type").getAsString().equals(type)) {
				history.remove(i);
				return answer(OK, "Deleted", null);
			}
		}
		return answer(REFUSED, "Task " + task.get("job_id").getAsString() + " has no such " + type.replace("_added", ""), null);
	}

	/** A field's value set, a picture's address added to it, or one of its values taken off ("status" delete). */
	private JsonObject updateField(JsonObject task, Map<String, String> p) {
		JsonObject field = field(task, p);
		if (field == null) return answer(REFUSED, "Task " + task.get("job_id").getAsString() + " has no field " + p.get("custom_field_label"), null);
		String data = p.getOrDefault("data", "");
		if (p.containsKey("custom_url") || "delete".equals(p.get("status"))) {
			JsonArray values = values(field);
			if (p.containsKey("custom_url")) {
				values.add(p.get("custom_url"));
			} else if (!values.remove(new JsonPrimitive(data))) {
				return answer(REFUSED, field.get("label").getAsString() + " holds no " + data, null);
			}
			field.addProperty("fleet_data", values.toString());
			return answer(OK, "Saved", new JsonPrimitive(p.getOrDefault("custom_url", values.toString())));
		}
		String type = field.has("data_type") ? field.get("data_type").getAsString() : "Text";
		if ("Number".equals(type) && !data.isEmpty() && Double.isNaN(number(data))) return answer(REFUSED, "Please enter a number", null);
		if ("Email".equals(type) && !data.isEmpty() && !data.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return answer(REFUSED, "Please enter a valid email", null);
		field.addProperty("fleet_data", data);
		return answer(OK, "Saved", new JsonPrimitive(data));
	}

	private JsonObject updateTable(JsonObject task, Map<String, String> p) {
		JsonObject field = field(task, p);
		if (field == null) return answer(REFUSED, "Task " + task.get("job_id").getAsString() + " has no table " + p.get("custom_field_label"), null);
		JsonObject table = JsonParser.parseString(text(field, "fleet_data").isEmpty() ? text(field, "data") : text(field, "fleet_data")).getAsJsonObject();
		JsonArray body = table.getAsJsonArray("body");
		int row = number(p.get("row"), -1), col = number(p.get("col"), -1);
		if (row < 0 || row >= body.size() || col < 0 || col >= body.get(row).getAsJsonArray().size()) {
			return answer(REFUSED, "The table has no cell " + p.get("row") + ", " + p.get("col"), null);
		}
		body.get(row).getAsJsonArray().get(col).getAsJsonObject().addProperty("val", p.getOrDefault("data", ""));
		field.addProperty("fleet_data", table.toString());
		return answer(OK, "Saved", null);
	}

	private JsonObject editTask(JsonObject task, Map<String, String> p) {
		JsonArray edits = JsonParser.parseString(p.getOrDefault("custom_fields", "[]")).getAsJsonArray();
		for (JsonElement e : edits) {
			Map<String, String> one = new HashMap<>();
			one.put("custom_field_label", text(e.getAsJsonObject(), "label"));
			JsonObject field = field(task, one);
			if (field == null) return answer(REFUSED, "Task " + task.get("job_id").getAsString() + " has no field " + one.get("custom_field_label"), null);
			field.addProperty("fleet_data", text(e.getAsJsonObject(), "data"));
		}
		return answer(OK, "Task " + task.get("job_id").getAsString() + " edited", null);
	}

	/** The field the label names, or the item of its conditional child that child_label and item_label name. */
	private static JsonObject field(JsonObject task, Map<String, String> p) {
		if (!task.has("fields")) return null;
		for (JsonElement e : task.getAsJsonObject("fields").getAsJsonArray("custom_field")) {
			JsonObject field = e.getAsJsonObject();
			if (!field.get("label").getAsString().equals(p.get("custom_field_label"))) continue;
			String item = p.get("item_label");
			if (item == null || item.equals(p.get("custom_field_label")) || !field.has("child_items")) return field;
			for (JsonElement child : field.getAsJsonArray("child_items")) {
				if (!text(child.getAsJsonObject(), "value").equals(p.get("child_label"))) continue;
				for (JsonElement i : child.getAsJsonObject().getAsJsonArray("items")) {
					if (i.getAsJsonObject().get("label").getAsString().equals(item)) return i.getAsJsonObject();
				}
			}
		}
		return null;
	}

	private static JsonArray values(JsonObject field) {
		String value = text(field, "fleet_data").isEmpty() ? text(field, "data") : text(field, "fleet_data");
		return value.isEmpty() ? new JsonArray() : JsonParser.parseString(value).getAsJsonArray();
	}

	// ---- earnings and rating ----

	/** Distance and time from the start to the end of the finished task, and what they earn and cost. */
	private JsonObject jobReport(JsonObject agent, JsonObject task) {
		if (task.get("job_status").getAsInt() != SUCCESSFUL) return answer(REFUSED, "Task " + task.get("job_id").getAsString() + " is not finished", null);
		double[] trip = trip(task);
		double km = trip[0];
		JsonObject data = new JsonObject();
		data.addProperty("total_distance", String.format(Locale.US, "%.1f km", km));
		data.addProperty("total_duration", Math.round(trip[1]) + " min");
		data.add("formula_fields", formula(agent.getAsJsonObject("pay"), km, "Pay"));
		data.add("customer_formula_fields", formula(task.getAsJsonObject("fare"), km, "Fare"));
		return answer(OK, "Report of task " + task.get("job_id").getAsString(), data);
	}

	/** Kilometres and minutes from the task's start (or its first logged status) to its end. */
	private static double[] trip(JsonObject task) {
		JsonObject start = null, end = null;
		for (JsonElement e : task.getAsJsonArray("status_log")) {
			int status = e.getAsJsonObject().get("job_status").getAsInt();
			if (status == STARTED && start == null) start = e.getAsJsonObject();
			end = e.getAsJsonObject();
		}
		JsonObject first = task.getAsJsonArray("status_log").get(0).getAsJsonObject();
		start = start == null ? first : start;
		return new double[]{DriverScreenEndpoints.metres(latLng(start), latLng(end)) / 1000,
				(end.get("at").getAsLong() - start.get("at").getAsLong()) / 60_000.0};
	}

	/**
	 * The agent's finished tasks of num_of_days days from start_date: each day's pay, the total, and
	 * the tasks by job, WEEK_PAGE jobs from offset (the next offset, or -1 after the last).
	 */
	private JsonObject weekReport(JsonObject agent, Map<String, String> p) {
		String start = p.getOrDefault("start_date", "");
		int days = number(p.get("num_of_days"), 7), offset = number(p.get("offset"), 0);
		LocalDate first;
		try {
			first = LocalDate.parse(start.length() >= 10 ? start.substring(0, 10) : start);
		} catch (RuntimeException e) {
			return answer(PARAMETER_MISSING, "start_date is required as yyyy-MM-dd", null);
		}
		JsonArray report = new JsonArray();
		Map<String, JsonArray> jobs = new LinkedHashMap<>();
		double total = 0;
		for (int d = 0; d < days; d++) {
			LocalDate day = first.plusDays(d);
			double dayTotal = 0;
			for (JsonElement e : tasks()) {
				JsonObject task = e.getAsJsonObject();
				if (!isOwn(task, agent) || task.get("job_status").getAsInt() != SUCCESSFUL || !task.get("job_time").getAsString().startsWith(day.toString())) continue;
				double[] trip = trip(task);
				double amount = amount(agent.getAsJsonObject("pay"), trip[0]);
				dayTotal += amount;
				JsonObject row = new JsonObject();
				row.add("job_id", task.get("job_id"));
				row.addProperty("time", task.get("job_time").getAsString().substring(11, 16));
				row.addProperty("job_type", task.get("job_type").getAsInt() == 1 ? "Delivery" : "Pickup");
				row.add("job_status", task.get("job_status"));
				row.addProperty("total", String.format(Locale.US, "$%.2f", amount));
				row.addProperty("distance", String.format(Locale.US, "%.1f km", trip[0]));
				row.addProperty("duration", Math.round(trip[1]) + " min");
				jobs.computeIfAbsent(task.get("pickup_delivery_relationship").getAsString(), k -> new JsonArray()).add(row);
			}
			total += dayTotal;
			JsonObject entry = new JsonObject();
			entry.addProperty("day", day.getDayOfWeek().getDisplayName(TextStyle.NARROW, Locale.US));
			entry.addProperty("date", String.valueOf(day.getDayOfMonth()));
			entry.addProperty("total", String.format(Locale.US, "%.2f", dayTotal));
			report.add(entry);
		}
		List<JsonArray> all = new ArrayList<>(jobs.values());
		JsonArray page = new JsonArray();
		all.subList(Math.min(offset, all.size()), Math.min(offset + WEEK_PAGE, all.size())).forEach(page::add);
		JsonObject data = new JsonObject();
		data.addProperty("week_total", String.format(Locale.US, "$%.2f", total));
		data.addProperty("offset", offset + WEEK_PAGE < all.size() ? offset + WEEK_PAGE : -1);
		data.add("week_tasks", page);
		data.add("week_report", report);
		return answer(OK, "Earnings from " + first, data);
	}

	private static JsonArray formula(JsonObject rates, double km, String total) {
		JsonArray lines = new JsonArray();
		if (rates == null) return lines;
		double base = rates.get("base").getAsDouble(), distance = rates.get("per_km").getAsDouble() * km;
		lines.add(line("Base", base));
		lines.add(line(String.format(Locale.US, "Distance (%.1f km)", km), distance));
		lines.add(line(total, amount(rates, km)));
		return lines;
	}

	/** What the rates (base, per_km) come to over km; 0 without rates. */
	private static double amount(JsonObject rates, double km) {
		return rates == null ? 0 : rates.get("base").getAsDouble() + rates.get("per_km").getAsDouble() * km;
	}

	private static JsonObject line(String name, double amount) {
		JsonObject line = new JsonObject();
		line.addProperty("display_name", name);
		line.addProperty("value", String.format(Locale.US, "$%.2f", amount));
		return line;
	}

	private static JsonObject latLng(JsonObject entry) {
		JsonObject o = new JsonObject();
		o.add("latitude", entry.get("lat"));
		o.add("longitude", entry.get("lng"));
		return o;
	}

	private JsonObject rate(JsonObject task, Map<String, String> p) {
		double rating = number(p.get("rating"));
		if (task.get("job_status").getAsInt() != SUCCESSFUL) return answer(REFUSED, "Only a finished task is rated", null);
		if (!(rating >= 1 && rating <= 5)) return answer(REFUSED, "A rating is 1 to 5 stars", null);
		task.addProperty("customer_rating", rating);
		return answer(OK, "Thank you for rating", null);
	}


	// ---- map web services ----

	private JsonObject autocomplete(Map<String, String> p) {
		JsonObject denied = checkKey(p);
		if (denied != null) return denied;
		String input = p.getOrDefault("input", "").toLowerCase(Locale.ROOT);
		String[] at = p.getOrDefault("location", "").split(",");
		JsonObject here = at.length == 2 ? DriverScreenEndpoints.point(number(at[0]), number(at[1])) : null;
		double radius = number(p.getOrDefault("radius", "50000"));
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("places")) {
			JsonObject place = e.getAsJsonObject();
			String text = (text(place, "name") + " " + text(place, "address")).toLowerCase(Locale.ROOT);
			// Places within radius metres of location are the only matches here, unlike Google's
			// Place Autocomplete, where location and radius only bias the predictions unless
			// strictbounds is sent.
			if (!input.isEmpty() && text.contains(input) && (here == null || distance(here, place) <= radius)) found.add(place);
		}
		if (here != null) found.sort((a, b) -> Double.compare(distance(here, a), distance(here, b)));
		JsonArray predictions = new JsonArray();
		for (JsonObject place : found) {
			// Each prediction here holds only place_id and structured_formatting, unlike Google's,
			// which also carry description, terms, types and matched_substrings.
			JsonObject prediction = new JsonObject();
			prediction.add("place_id", place.get("place_id"));
			JsonObject formatting = new JsonObject();
			formatting.add("main_text", place.get("name"));
			formatting.add("secondary_text", place.get("address"));
			prediction.add("structured_formatting", formatting);
			predictions.add(prediction);
		}
		JsonObject out = mapStatus(predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
		out.add("predictions", predictions);
		return out;
	}

	private JsonObject placeDetails(Map<String, String> p) {
		JsonObject denied = checkKey(p);
		if (denied != null) return denied;
		for (JsonElement e : seed.getAsJsonArray("places")) {
			JsonObject place = e.getAsJsonObject();
			if (!text(place, "place_id").equals(p.get("placeid"))) continue;
			JsonObject location = new JsonObject();
			location.add("lat", place.get("lat"));
			location.add("lng", place.get("lng"));
			JsonObject geometry = new JsonObject();
			geometry.add("location", location);
			JsonObject result = new JsonObject();
			result.add("geometry", geometry);
			JsonObject out = mapStatus("OK");
			out.add("result", result);
			return out;
		}
		// An unknown or missing placeid both give NOT_FOUND here, while Google's Place Details
		// answers INVALID_REQUEST when placeid is missing.
		return mapStatus("NOT_FOUND");
	}

	/** The nearest known place within 300 m of latlng. */
	private JsonObject geocode(Map<String, String> p) {
		if (!p.containsKey("client")) {
			JsonObject denied = checkKey(p);
			if (denied != null) return denied;
		}
		String[] at = p.getOrDefault("latlng", "").split(",");
		if (at.length != 2) return mapStatus("INVALID_REQUEST");
		JsonObject here = DriverScreenEndpoints.point(number(at[0]), number(at[1]));
		JsonObject nearest = null;
		for (JsonElement e : seed.getAsJsonArray("places")) {
			// Only a seeded place within 300 m of the point can match, and at most one result is
			// returned, unlike Google's reverse geocoding, which returns addresses for any point
			// on land, usually several of varying precision.
			if (distance(here, e.getAsJsonObject()) <= 300 && (nearest == null || distance(here, e.getAsJsonObject()) < distance(here, nearest))) {
				nearest = e.getAsJsonObject();
			}
		}
		JsonArray results = new JsonArray();
		if (nearest != null) {
			JsonObject result = new JsonObject();
			result.addProperty("formatted_address", text(nearest, "address"));
			results.add(result);
		}
		JsonObject out = mapStatus(results.size() == 0 ? "ZERO_RESULTS" : "OK");
		out.add("results", results);
		return out;
	}

	/** A straight path through the points, as an encoded polyline, with its length in metres. */
	private JsonObject directions(Map<String, String> p) {
		JsonArray points;
		try {
			points = JsonParser.parseString(p.get("points")).getAsJsonArray();
		} catch (RuntimeException e) {
			return answer(PARAMETER_MISSING, "points must be a list of {lat, lng}", null);
		}
		if (points.size() < 2) return answer(PARAMETER_MISSING, "An origin and a destination are needed", null);
		StringBuilder line = new StringBuilder();
		long lastLat = 0, lastLng = 0;
		double metres = 0;
		for (int i = 0; i < points.size(); i++) {
			JsonObject point = DriverScreenEndpoints.point(number(text(points.get(i).getAsJsonObject(), "lat")), number(text(points.get(i).getAsJsonObject(), "lng")));
			if (i > 0) metres += DriverScreenEndpoints.metres(DriverScreenEndpoints.point(number(text(points.get(i - 1).getAsJsonObject(), "lat")),
					number(text(points.get(i - 1).getAsJsonObject(), "lng"))), point);
			long lat = Math.round(point.get("latitude").getAsDouble() * 1e5), lng = Math.round(point.get("longitude").getAsDouble() * 1e5);
			encode(lat - lastLat, line);
			encode(lng - lastLng, line);
			lastLat = lat;
			lastLng = lng;
		}
		JsonObject path = new JsonObject();
		path.addProperty("distance", Math.round(metres));
		path.addProperty("points", line.toString());
		JsonArray paths = new JsonArray();
		paths.add(path);
		JsonObject data = new JsonObject();
		data.add("paths", paths);
		return answer(OK, "Path of " + Math.round(metres) + " m", data);
	}

	/** One value of the encoded polyline format. */
	private static void encode(long value, StringBuilder out) {
		long v = value < 0 ? ~(value << 1) : value << 1;
		while (v >= 0x20) {
			out.append((char) ((0x20 | (v & 0x1f)) + 63));
			v >>= 5;
		}
		out.append((char) (v + 63));
	}

	/** Keys the map services take: the agents' own. */
	private JsonObject checkKey(Map<String, String> p) {
		for (JsonElement e : agents.state.getAsJsonArray("agents")) {
			JsonObject map = e.getAsJsonObject().getAsJsonObject("map");
			if (map != null && text(map, "google_key").equals(p.get("key"))) return null;
		}
		// This denial carries no error_message, unlike Google's REQUEST_DENIED answers, which
		// explain the refusal in that field.
		return mapStatus("REQUEST_DENIED");
	}

	private static JsonObject mapStatus(String status) {
		JsonObject out = new JsonObject();
		out.addProperty("status", status);
		return out;
	}

	private static double distance(JsonObject here, JsonObject place) {
		return DriverScreenEndpoints.metres(here, DriverScreenEndpoints.point(place.get("lat").getAsDouble(), place.get("lng").getAsDouble()));
	}

	// ---- file store ----

	/** PUT stores the body under the path and answers its MD5 as the ETag; GET gives it back. */
	void files(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = new byte[0];
		int status = 200;
		// No request signature, bucket or permission is checked before storing, unlike S3, which
		// rejects a signed request whose signature does not match with 403 SignatureDoesNotMatch.
		if ("PUT".equals(exchange.getRequestMethod())) {
			byte[] content = exchange.getRequestBody().readAllBytes();
			String encoding = exchange.getRequestHeaders().getFirst("x-amz-content-sha256") + exchange.getRequestHeaders().getFirst("Content-Encoding");
			// The chunk signatures are dropped without being checked, and
			// x-amz-decoded-content-length is ignored, while S3 verifies each chunk's signature of
			// an aws-chunked upload.
			if (encoding.contains("STREAMING-") || encoding.contains("aws-chunked")) content = unchunk(content);
			files.put(path, content);
			exchange.getResponseHeaders().set("ETag", "\"" + md5(content) + "\"");
		} else if ("GET".equals(exchange.getRequestMethod()) && files.containsKey(path)) {
			// The object is sent back with no ETag, Content-Type or Last-Modified header, unlike
			// S3, which returns them with every GET.
			body = files.get(path);
		} else {
			// A missing object, and any HEAD or DELETE, gets a bare 404 with no body here, while
			// S3 answers a missing key with a NoSuchKey XML error, serves HEAD with the object's
			// headers and answers DELETE with 204.
			status = 404;
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The data of a signed chunked upload: chunks of "hex-size;chunk-signature=...\r\n" data "\r\n", the last empty. */
	private static byte[] unchunk(byte[] body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int at = 0;
		while (at < body.length) {
			int eol = at;
			while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) eol++;
			String header = new String(body, at, eol - at, StandardCharsets.ISO_8859_1);
			int size = Integer.parseInt(header.split(";")[0].trim(), 16);
			if (size == 0) break;
			out.write(body, eol + 2, size);
			at = eol + 2 + size + 2;
		}
		return out.toByteArray();
	}

	private static String md5(byte[] content) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(content)) hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The text parts of a multipart/form-data body by name; a file part gives its file name, and
	 * its bytes are kept in the file store under /files/ and that name.
	 */
	Map<String, String> parseMultipart(String contentType, InputStream in) throws IOException {
		Map<String, String> params = new HashMap<>();
		String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		String body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
		for (String part : body.split(Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) continue;
			String headers = part.substring(0, split);
			String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
			String file = headers.contains("filename=\"") ? headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
			String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			if (file != null) files.put("/files/" + file, value.getBytes(StandardCharsets.ISO_8859_1));
			params.put(name, file != null ? file : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
		return params;
	}

	// ---- state ----

	private JsonArray tasks() {
		return agents.state.getAsJsonArray("tasks");
	}

	private interface TaskAction {
		JsonObject apply(JsonObject agent, JsonObject task);
	}

	/** The action on the agent's own task, or a refusal that says the task is no longer the agent's. */
	private JsonObject ownTask(Map<String, String> p, TaskAction action) {
		return agents.withAgent(p, agent -> {
			JsonObject task = agents.find("tasks", "job_id", p.getOrDefault("job_id", ""));
			if (task == null) return answer(REFUSED, "There is no task " + p.get("job_id"), null);
			if (!isOwn(task, agent)) return answer(REFUSED, "Task " + p.get("job_id") + " is no longer yours", removed());
			if (!task.has("task_history")) task.add("task_history", new JsonArray());
			return action.apply(agent, task);
		});
	}

	private static boolean isOwn(JsonObject task, JsonObject agent) {
		String fleetId = agent.get("fleet_id").getAsString();
		return task.get("fleet_id").getAsString().equals(fleetId) || task.has("created_by") && task.get("created_by").getAsString().equals(fleetId);
	}

	private static JsonObject removed() {
		JsonObject data = new JsonObject();
		data.addProperty("is_job_removed", 1);
		return data;
	}

	private static JsonObject view(JsonObject task) {
		JsonObject copy = task.deepCopy();
		for (String field : PRIVATE) copy.remove(field);
		return copy;
	}

	private static JsonArray list(JsonObject one) {
		JsonArray out = new JsonArray();
		out.add(one);
		return out;
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}
}
