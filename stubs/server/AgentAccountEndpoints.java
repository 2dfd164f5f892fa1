/*
 * Stand-in for the agent SDK backend's account calls (profile, sign-up details, Stripe payouts
 * account), served by StandInServer on AgentEndpoints' state: its agents, and what
 * agent-seed.json gives these calls (the company's sign-up template, teams and tags, the agents'
 * Stripe accounts and payouts). Answers are {status, message, data}, as AgentEndpoints gives them;
 * uploaded files are answered with their address under /files/ on this server, where
 * AgentTaskEndpoints' file store serves the bytes of the multipart upload.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.AgentEndpoints.NO_STRIPE_ACCOUNT;
import static stubs.server.AgentEndpoints.OK;
import static stubs.server.AgentEndpoints.PARAMETER_MISSING;
import static stubs.server.AgentEndpoints.REFUSED;
import static stubs.server.AgentEndpoints.answer;

public class AgentAccountEndpoints {

	/** Stripe's status of an account with nothing more to give, and of one still asked for more. */
	private static final String VERIFIED = "verified", PENDING = "pending";

	private final StandInServer server;
	private final AgentEndpoints agents;
	private final JsonObject state;

	AgentAccountEndpoints(StandInServer server, AgentEndpoints agents) {
		this.server = server;
		this.agents = agents;
		this.state = agents.state;
	}

	void register(Map<String, Function<Map<String, String>, JsonObject>> endpoints) {
		endpoints.put("/edit_profile_information2", p -> agents.withAgent(p, agent -> editProfile(agent, p)));
		endpoints.put("/get_teams_tags_onsignup", p -> agents.withAgent(p, agent -> {
			JsonObject data = new JsonObject();
			data.add("teams", state.get("teams"));
			data.add("tags", state.get("tags"));
			return answer(OK, "Teams and tags", data);
		}));
		endpoints.put("/view_signup_fleet", p -> {
			Map<String, String> withToken = new HashMap<>(p);
			withToken.put("access_token", p.get("fleet_access_token"));
			return agents.withAgent(withToken, this::signupTemplate);
		});
		endpoints.put("/submit_signup_template", p -> agents.withAgent(p, agent -> submitSignupTemplate(agent, p)));
		endpoints.put("/upload_reference_images", p -> uploaded("image_url", p.get("ref_image")));
		endpoints.put("/upload_docs", p -> agents.withAgent(p, agent -> uploaded("ref_doc", p.get("ref_doc"))));
		endpoints.put("/get_stripe_details_fleet", p -> agents.withAgent(p, agent -> withAccount(agent, account ->
				answer(OK, "Your Stripe account", kycDetails(account)))));
		endpoints.put("/register_stripe_account", p -> agents.withAgent(p, agent -> registerStripeAccount(agent, p)));
		endpoints.put("/update_stripe_details_fleet", p -> agents.withAgent(p, agent -> withAccount(agent, account -> updateStripeDetails(agent, account, p))));
		endpoints.put("/update_stripe_docs_fleet", p -> agents.withAgent(p, agent -> withAccount(agent, account -> {
			if (p.get("stripe_doc") == null) return answer(PARAMETER_MISSING, "stripe_doc is required", null);
			verification(account).addProperty("document", p.get("stripe_doc"));
			return answer(OK, "Your document is uploaded", null);
		})));
		endpoints.put("/delete_stripe_account", p -> agents.withAgent(p, agent -> withAccount(agent, account -> {
			state.getAsJsonArray("stripe_accounts").remove(account);
			stripeDetails(agent, null);
			return answer(OK, "Your Stripe account is deleted", null);
		})));
		endpoints.put("/stripe_connect/read_transfer_history_fleet", p -> agents.withAgent(p, agent -> transfers(agent, p)));
	}

	/** A copy of the agent's Stripe account, or null, for checks. */
	public static JsonObject stripeAccount(StandInServer server, String fleetId) {
		synchronized (server) {
			JsonObject account = server.agents.find("stripe_accounts", "fleet_id", fleetId);
			return account == null ? null : account.deepCopy();
		}
	}

	// ---- profile ----

	/**
	 * A new picture (multipart fleet_image), or the name, phone and team with, when both
	 * passwords come, a new password: the current one must be right, and the sessions of the old
	 * one end.
	 */
	private JsonObject editProfile(JsonObject agent, Map<String, String> p) {
		if (p.containsKey("fleet_image")) {
			agent.addProperty("fleet_image", fileUrl(p.get("fleet_image")));
			JsonObject data = new JsonObject();
			data.add("fleet_image", agent.get("fleet_image"));
			return answer(OK, "Your picture is saved", data);
		}
		if (p.getOrDefault("username", "").trim().isEmpty() || p.getOrDefault("phone", "").isEmpty()) {
			return answer(PARAMETER_MISSING, "username and phone are required", null);
		}
		if (p.containsKey("new_password")) {
			if (!agent.get("password").getAsString().equals(p.get("old_password"))) {
				return answer(REFUSED, "The current password is not right.", null);
			}
			agent.addProperty("password", p.get("new_password"));
			agents.newToken(agent);
		}
		agent.addProperty("name", p.get("username").trim());
		agent.addProperty("phone", p.get("phone"));
		if (!p.getOrDefault("team", "").isEmpty()) agent.addProperty("selected_team", p.get("team"));
		JsonObject data = new JsonObject();
		data.add("access_token", agent.get("access_token"));
		return answer(OK, "Your profile is saved", data);
	}

	// ---- sign-up details ----

	/** The company's template, each field with what the agent gave for it. */
	private JsonObject signupTemplate(JsonObject agent) {
		JsonObject template = state.getAsJsonObject("signup_template").deepCopy();
		for (JsonElement e : template.getAsJsonArray("signup_template_items")) {
			JsonElement given = given(agent, e.getAsJsonObject().get("label").getAsString());
			if (given != null) e.getAsJsonObject().add("fleet_data", given);
		}
		return answer(OK, "Your sign-up details", template);
	}

	private static JsonElement given(JsonObject agent, String label) {
		if (!agent.has("signup_template_data")) return null;
		for (JsonElement e : agent.getAsJsonArray("signup_template_data")) {
			if (e.getAsJsonObject().get("label").getAsString().equals(label)) return e.getAsJsonObject().get("data");
		}
		return null;
	}

	/** Refused while a required field of the template is empty; else kept as the agent's. */
	private JsonObject submitSignupTemplate(JsonObject agent, Map<String, String> p) {
		JsonArray fields;
		try {
			fields = JsonParser.parseString(p.getOrDefault("signup_template_data", "")).getAsJsonArray();
		} catch (RuntimeException e) {
			return answer(PARAMETER_MISSING, "signup_template_data must be a list of fields", null);
		}
		JsonArray kept = new JsonArray();
		for (JsonElement e : state.getAsJsonObject("signup_template").getAsJsonArray("signup_template_items")) {
			JsonObject item = e.getAsJsonObject();
			String label = item.get("label").getAsString(), value = "";
			for (JsonElement f : fields) {
				JsonObject field = f.getAsJsonObject();
				if (label.equals(field.get("label").getAsString())) {
					value = field.has("fleet_data") ? field.get("fleet_data").getAsString() : field.has("data") ? field.get("data").getAsString() : "";
				}
			}
			if (item.has("required") && item.get("required").getAsInt() == 1 && value.isEmpty()) {
				return answer(REFUSED, label + " is required", null);
			}
			JsonObject given = new JsonObject();
			given.addProperty("label", label);
			given.addProperty("data", value);
			kept.add(given);
		}
		agent.add("signup_template_data", kept);
		return answer(OK, "Your sign-up details were sent", null);
	}

	private JsonObject uploaded(String key, String fileName) {
		if (fileName == null) return answer(PARAMETER_MISSING, "a file is required", null);
		JsonObject data = new JsonObject();
		data.addProperty(key, fileUrl(fileName));
		return answer(OK, "Uploaded", data);
	}

	private String fileUrl(String fileName) {
		return server.baseUrl() + "/files/" + fileName;
	}

	// ---- Stripe ----

	private JsonObject withAccount(JsonObject agent, Function<JsonObject, JsonObject> action) {
		JsonObject account = agents.find("stripe_accounts", "fleet_id", agent.get("fleet_id").getAsString());
		return account == null ? answer(NO_STRIPE_ACCOUNT, "You have no Stripe account yet", null) : action.apply(account);
	}

	/** The account as the app reads it: the bank account number's last 4 digits only. */
	private static JsonObject kycDetails(JsonObject account) {
		JsonObject details = account.deepCopy();
		details.remove("fleet_id");
		JsonObject bank = details.getAsJsonObject("bank_details");
		String number = bank.get("account_number").getAsString();
		bank.addProperty("account_number", number.substring(Math.max(0, number.length() - 4)));
		return details;
	}

	private JsonObject registerStripeAccount(JsonObject agent, Map<String, String> p) {
		boolean company = "company".equals(p.get("bank_account_type"));
		String[] required = company ? new String[]{"first_name", "last_name", "dob_day", "dob_month", "dob_year", "bank_account_country",
				"bank_account_currency", "bank_account_number", "business_name", "business_tax_id"}
				: new String[]{"first_name", "last_name", "dob_day", "dob_month", "dob_year", "bank_account_country", "bank_account_currency", "bank_account_number"};
		for (String field : required) {
			if (p.getOrDefault(field, "").trim().isEmpty()) return answer(PARAMETER_MISSING, field + " is required", null);
		}
		if (agents.find("stripe_accounts", "fleet_id", agent.get("fleet_id").getAsString()) != null) {
			return answer(REFUSED, "You already have a Stripe account", null);
		}
		JsonObject dob = new JsonObject();
		for (String part : new String[]{"day", "month", "year"}) dob.addProperty(part, Integer.parseInt(p.get("dob_" + part)));
		JsonObject legal = new JsonObject();
		legal.addProperty("first_name", p.get("first_name"));
		legal.addProperty("last_name", p.get("last_name"));
		legal.addProperty("type", company ? "company" : "individual");
		legal.add("dob", dob);
		if (company) {
			legal.addProperty("business_name", p.get("business_name"));
			legal.addProperty("business_tax_id", p.get("business_tax_id"));
		}
		legal.add("address", new JsonObject());
		legal.add("personal_address", new JsonObject());
		legal.add("verification", new JsonObject());
		JsonObject bank = new JsonObject();
		bank.addProperty("account_number", p.get("bank_account_number"));
		bank.addProperty("country", p.get("bank_account_country"));
		bank.addProperty("currency", p.get("bank_account_currency"));
		bank.addProperty("routing_number", p.getOrDefault("routing_number", ""));
		JsonObject account = new JsonObject();
		account.add("fleet_id", agent.get("fleet_id"));
		// The account id is built here from the fleet id, while Stripe itself assigns the id of
		// each account it creates.
		account.addProperty("account_id", "acct_" + agent.get("fleet_id").getAsString());
		// Stripe asks a new account for its address and the last digits of the SSN
		JsonArray needed = new JsonArray();
		needed.add("legal_entity.address.city");
		needed.add("legal_entity.address.line1");
		needed.add("legal_entity.ssn_last_4");
		account.add("fields_needed", needed);
		account.add("legal_entity", legal);
		account.add("bank_details", bank);
		verification(account).addProperty("status", PENDING);
		state.getAsJsonArray("stripe_accounts").add(account);
		stripeDetails(agent, account);
		return answer(OK, "Your Stripe account is registered", null);
	}

	/**
	 * Lays the legal entity (and bank details) sent over the account; a needed field given is
	 * needed no more, and an account with nothing needed is verified.
	 */
	private JsonObject updateStripeDetails(JsonObject agent, JsonObject account, Map<String, String> p) {
		JsonObject legal;
		try {
			legal = JsonParser.parseString(p.getOrDefault("legal_entity", "")).getAsJsonObject();
		} catch (RuntimeException e) {
			return answer(PARAMETER_MISSING, "legal_entity is required", null);
		}
		merge(account.getAsJsonObject("legal_entity"), legal);
		if (p.containsKey("bank_details")) merge(account.getAsJsonObject("bank_details"), JsonParser.parseString(p.get("bank_details")).getAsJsonObject());
		JsonArray stillNeeded = new JsonArray();
		for (JsonElement e : account.getAsJsonArray("fields_needed")) {
			JsonElement value = account;
			for (String key : e.getAsString().split("\\.")) {
				value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(key) : null;
			}
			if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) stillNeeded.add(e);
		}
		account.add("fields_needed", stillNeeded);
		verification(account).addProperty("status", stillNeeded.size() == 0 ? VERIFIED : PENDING);
		stripeDetails(agent, account);
		JsonObject data = new JsonObject();
		data.add("status", verification(account).get("status"));
		return answer(OK, stillNeeded.size() == 0 ? "Your Stripe account is verified" : "Stripe still needs " + stillNeeded.size() + " details", data);
	}

	private static void merge(JsonObject into, JsonObject from) {
		for (Map.Entry<String, JsonElement> e : from.entrySet()) {
			if (e.getValue().isJsonObject() && into.has(e.getKey()) && into.get(e.getKey()).isJsonObject()) {
				merge(into.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
			} else {
				into.add(e.getKey(), e.getValue());
			}
		}
	}

	private static JsonObject verification(JsonObject account) {
		return account.getAsJsonObject("legal_entity").getAsJsonObject("verification");
	}

	/** Keeps what sign-in tells of the agent's account (is_bank_info_required, stripe_details' status) in step with it, or with none. */
	private static void stripeDetails(JsonObject agent, JsonObject account) {
		agent.addProperty("is_bank_info_required", account == null ? 1 : 0);
		JsonObject details = agent.getAsJsonObject("stripe_details");
		if (details == null) return;
		if (account == null) {
			details.remove("status");
		} else {
			details.add("status", verification(account).get("status"));
		}
	}

	/** A page (offset, limit) of the agent's payouts, newest first, with their count. */
	private JsonObject transfers(JsonObject agent, Map<String, String> p) {
		List<JsonObject> all = agents.items(agent, "stripe_transfers");
		int offset = Integer.parseInt(p.getOrDefault("offset", "0")), limit = Integer.parseInt(p.getOrDefault("limit", "20"));
		JsonArray page = new JsonArray();
		for (int i = offset; i < Math.min(all.size(), offset + limit); i++) page.add(all.get(all.size() - 1 - i));
		JsonObject data = new JsonObject();
		data.add("stripe_transfers", page);
		data.addProperty("total_count", all.size());
		return answer(OK, page.size() + " of " + all.size() + " payouts", data);
	}
}
