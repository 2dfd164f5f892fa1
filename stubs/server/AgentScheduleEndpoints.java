/*
 * Stand-in for the agent SDK's wallet and schedule endpoints (the calls of
 * obvalin.retrofit2.ApiInterface from the wallet and schedule screens), on AgentEndpoints' state,
 * served by StandInServer: the wallet's transactions of a day with its filters and balances, a
 * month's days for the calendar, and the agent's schedule, a quarter of an hour a slot, saved a
 * day at a time and copied to other days or weeks. Seed items dated "days_ago" are dated from the
 * server's today; every answer is computed from the request and that state.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.AgentEndpoints.OK;
import static stubs.server.AgentEndpoints.PARAMETER_MISSING;
import static stubs.server.AgentEndpoints.answer;
import static stubs.server.AgentEndpoints.number;
import static stubs.server.StandInServer.SERVER_TIME;

public class AgentScheduleEndpoints {

	private static final int SLOTS = 96;
	private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);

	private final AgentEndpoints agents;

	AgentScheduleEndpoints(AgentEndpoints agents) {
		this.agents = agents;
	}

	void register(Map<String, Function<Map<String, String>, JsonObject>> endpoints) {
		endpoints.put("/fleet/agentWallet", p -> agents.withAgent(p, agent -> wallet(agent, p)));
		endpoints.put("/view_tasks", p -> agents.withAgent(p, agent -> monthDays(agent, p)));
		endpoints.put("/get_week_availablilty", p -> agents.withAgent(p, agent -> weekAvailability(agent, p)));
		endpoints.put("/set_day_availablilty", p -> agents.withAgent(p, agent -> saveDayAvailability(agent, p)));
	}

	// ---- wallet ----

	/**
	 * The transactions made on the days asked, in the agent's time zone (timezone: minutes to add to
	 * the local time for UTC), filtered by wallet, type and order id; the balances of all of them.
	 */
	private JsonObject wallet(JsonObject agent, Map<String, String> p) {
		LocalDate from, to;
		try {
			from = LocalDate.parse(p.get("starting_date"));
			to = LocalDate.parse(p.get("ending_date"));
		} catch (RuntimeException e) {
			return answer(PARAMETER_MISSING, "starting_date and ending_date are required", null);
		}
		int timezone = number(p.get("timezone"), 0);
		String walletType = p.get("wallet_type"), transactionType = p.get("transaction_type"), reference = p.get("reference_id");
		double[] balances = new double[3];
		JsonArray history = new JsonArray();
		for (JsonObject item : agents.items(agent, "wallet_transactions")) {
			LocalDateTime utc = LocalDate.now().minusDays(item.get("days_ago").getAsInt()).atTime(LocalTime.parse(item.get("time").getAsString()));
			int type = item.get("wallet_type").getAsInt();
			balances[type] += (item.get("transaction_type").getAsInt() == 1 ? -1 : 1) * item.get("amount").getAsDouble();
			LocalDate local = utc.minusMinutes(timezone).toLocalDate();
			if (local.isBefore(from) || local.isAfter(to)
					|| (walletType != null && !walletType.equals(item.get("wallet_type").getAsString()))
					|| (transactionType != null && !transactionType.equals(item.get("transaction_type").getAsString()))
					|| (reference != null && !item.get("reference_id").getAsString().contains(reference))) {
				continue;
			}
			JsonObject transaction = item.deepCopy();
			transaction.remove("days_ago");
			transaction.remove("time");
			transaction.remove("fleet_id");
			transaction.addProperty("creation_datetime", utc.format(SERVER_TIME));
			history.add(transaction);
		}
		JsonArray wallets = new JsonArray();
		for (JsonElement e : agents.state.getAsJsonArray("wallets")) {
			JsonObject wallet = e.getAsJsonObject().deepCopy();
			wallet.addProperty("wallet_balance", balances[wallet.get("wallet_type").getAsInt()]);
			wallets.add(wallet);
		}
		JsonObject data = new JsonObject();
		data.add("transaction_history", history);
		data.add("wallet_balance", wallets);
		return answer(OK, history.size() + " transactions", data);
	}

	/** Each day of the month (1-12) of the year. */
	private JsonObject monthDays(JsonObject agent, Map<String, String> p) {
		YearMonth month;
		try {
			month = YearMonth.of(Integer.parseInt(p.get("year")), Integer.parseInt(p.get("month")));
		} catch (RuntimeException e) {
			return answer(PARAMETER_MISSING, "month and year are required", null);
		}
		JsonArray days = new JsonArray();
		for (int d = 1; d <= month.lengthOfMonth(); d++) {
			JsonObject day = new JsonObject();
			day.addProperty("date", month.atDay(d).toString());
			days.add(day);
		}
		return answer(OK, "Tasks of " + month, days);
	}

	// ---- schedule ----

	/** The agent's slots of num_of_days days from date: its tasks' slots busy. */
	private JsonObject weekAvailability(JsonObject agent, Map<String, String> p) {
		LocalDate start;
		try {
			start = LocalDate.parse(p.get("date"));
		} catch (RuntimeException e) {
			return answer(PARAMETER_MISSING, "date is required", null);
		}
		JsonArray days = new JsonArray();
		for (int d = 0; d < number(p.get("num_of_days"), 7); d++) {
			LocalDate date = start.plusDays(d);
			int[] statuses = statuses(agent, date);
			JsonArray slots = new JsonArray();
			boolean blocked = true;
			for (int i = 0; i < SLOTS; i++) {
				JsonObject slot = new JsonObject();
				slot.addProperty("slot_timming", String.format(Locale.ENGLISH, "%02d:%02d", i / 4, i % 4 * 15));
				slot.addProperty("available_status", statuses[i]);
				slots.add(slot);
				blocked &= statuses[i] == 1;
			}
			JsonObject day = new JsonObject();
			day.addProperty("date_time", date.atStartOfDay().format(DAY_TIME));
			day.addProperty("is_day_blocked", blocked ? 1 : 0);
			day.add("slots", slots);
			days.add(day);
		}
		JsonObject data = new JsonObject();
		JsonElement editable = agent.get("fleet_calendar__edit_status");
		data.addProperty("fleet_calendar__edit_status", editable == null ? 0 : editable.getAsInt());
		data.add("days", days);
		return answer(OK, "Schedule from " + start, data);
	}

	/**
	 * The day's slots as sent (0 free, 1 not), then the same for each date of copy_to_date_json,
	 * or, with every_week_status 1, for those dates' weekdays every week.
	 */
	private JsonObject saveDayAvailability(JsonObject agent, Map<String, String> p) {
		LocalDate date;
		JsonArray slots, copies;
		try {
			date = LocalDate.parse(p.get("local_date_time"), DAY_TIME);
			slots = JsonParser.parseString(p.get("calendar_information_json")).getAsJsonArray();
			copies = p.containsKey("copy_to_date_json") ? JsonParser.parseString(p.get("copy_to_date_json")).getAsJsonArray() : new JsonArray();
		} catch (RuntimeException e) {
			return answer(PARAMETER_MISSING, "local_date_time and calendar_information_json are required", null);
		}
		JsonArray saved = new JsonArray();
		int[] own = statuses(agent, date);
		for (int i = 0; i < SLOTS; i++) saved.add(own[i] == 2 ? 0 : own[i]);
		for (JsonElement e : slots) {
			LocalTime time = LocalTime.parse(e.getAsJsonObject().get("slot_timming").getAsString());
			saved.set(time.getHour() * 4 + time.getMinute() / 15, e.getAsJsonObject().get("available_status"));
		}
		JsonObject schedule = schedule(agent);
		schedule.getAsJsonObject("days").add(date.toString(), saved);
		boolean everyWeek = "1".equals(p.get("every_week_status"));
		for (JsonElement e : copies) {
			LocalDate copy = LocalDate.parse(e.getAsJsonObject().get("local_date_time").getAsString(), SERVER_TIME);
			if (everyWeek) {
				schedule.getAsJsonObject("weekly").add(copy.getDayOfWeek().name(), saved);
			} else {
				schedule.getAsJsonObject("days").add(copy.toString(), saved);
			}
		}
		return answer(OK, "Your availability is saved" + (copies.size() > 0 ? " and repeated on " + copies.size() + " days" : ""), null);
	}

	/** A day's slot statuses: its own, else its weekday's, else all free; its tasks' slots busy. */
	private int[] statuses(JsonObject agent, LocalDate date) {
		JsonObject schedule = schedule(agent);
		JsonElement saved = schedule.getAsJsonObject("days").get(date.toString());
		if (saved == null) saved = schedule.getAsJsonObject("weekly").get(date.getDayOfWeek().name());
		int[] statuses = new int[SLOTS];
		for (int i = 0; saved != null && i < SLOTS; i++) statuses[i] = saved.getAsJsonArray().get(i).getAsInt();
		for (JsonObject task : agents.items(agent, "tasks")) {
			LocalDateTime time = LocalDateTime.parse(task.get("job_time").getAsString(), SERVER_TIME);
			if (time.toLocalDate().equals(date)) statuses[time.getHour() * 4 + time.getMinute() / 15] = 2;
		}
		return statuses;
	}

	/** The agent's saved schedule (in the state's "schedules" by agent): days by date, and weekdays repeated every week. */
	private JsonObject schedule(JsonObject agent) {
		if (!agents.state.has("schedules")) agents.state.add("schedules", new JsonObject());
		JsonObject schedules = agents.state.getAsJsonObject("schedules");
		String fleetId = agent.get("fleet_id").getAsString();
		if (!schedules.has(fleetId)) {
			JsonObject schedule = new JsonObject();
			schedule.add("days", new JsonObject());
			schedule.add("weekly", new JsonObject());
			schedules.add(fleetId, schedule);
		}
		return schedules.getAsJsonObject(fleetId);
	}
}
