/*
 * Stand-in for the chat SDK's backend (the calls of com.sydedex.retrofit.ApiInterface), served by
 * StandInServer under /chat/. Its state lives in memory, seeded from chat-seed.json beside this
 * file (apps, users, channels, messages with their attachments, FAQs); every answer is computed
 * from the form parameters of the request and that state, as {statusCode, message, data}.
 */
package stubs.server;

import static stubs.server.StandInServer.find;
import static stubs.server.StandInServer.same;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;

public class ChatEndpoints {

	static final int OK = 200, BAD_REQUEST = 400, UNAUTHORIZED = 401, NOT_FOUND = 404;

	private final JsonObject state;
	private int nextToken = 1;

	public ChatEndpoints() {
		state = StandInServer.seed("chat-seed.json");
	}

	public void register(Map<String, Function<Map<String, String>, JsonObject>> endpoints) {
		endpoints.put("/chat/put_user_details", this::putUserDetails);
		endpoints.put("/chat/get_conversations", this::getConversations);
		endpoints.put("/chat/get_messages", this::getMessages);
		endpoints.put("/chat/send_message", this::sendMessage);
		endpoints.put("/chat/get_attachments", this::getAttachments);
		endpoints.put("/chat/get_faq", this::getFaq);
		endpoints.put("/chat/video_sdk_token", this::videoSdkToken);
		endpoints.put("/chat/advance_spec", this::advanceSpec);
	}

	private JsonObject putUserDetails(Map<String, String> p) {
		JsonObject app = find(list("apps"), "app_secret_key", p.get("app_secret_key"));
		if (app == null) return answer(UNAUTHORIZED, "Invalid app secret key", null);
		String key = p.get("user_unique_key");
		if (key == null || key.isEmpty()) return answer(BAD_REQUEST, "user_unique_key is required", null);
		JsonObject user = null;
		for (JsonElement e : list("users")) {
			JsonObject u = e.getAsJsonObject();
			if (u.get("user_unique_key").getAsString().equals(key) && same(u, app, "app_secret_key")) user = u;
		}
		if (user == null) {
			int id = list("users").size() + 1;
			user = new JsonObject();
			user.addProperty("user_id", id);
			user.addProperty("app_secret_key", app.get("app_secret_key").getAsString());
			user.addProperty("user_unique_key", key);
			user.addProperty("full_name", p.getOrDefault("full_name", key));
			user.addProperty("en_user_id", "eu" + id + "-" + Integer.toHexString(key.hashCode()));
			list("users").add(user);
		}
		for (String field : new String[]{"full_name", "device_token", "device_id", "app_type", "app_version"}) {
			if (p.containsKey(field)) user.addProperty(field, p.get(field));
		}
		JsonObject data = new JsonObject();
		for (String field : new String[]{"user_id", "en_user_id", "full_name", "user_unique_key"}) data.add(field, user.get(field));
		return answer(OK, "User details saved", data);
	}

	private JsonObject getConversations(Map<String, String> p) {
		JsonObject user = user(p);
		if (user == null) return unknownUser();
		JsonArray out = new JsonArray();
		for (JsonElement e : list("channels")) {
			JsonObject c = e.getAsJsonObject();
			if (!member(c, user)) continue;
			JsonObject row = new JsonObject();
			row.add("channel_id", c.get("channel_id"));
			row.add("label", c.get("label"));
			JsonObject last = null;
			for (JsonElement m : list("messages")) if (same(m.getAsJsonObject(), c, "channel_id")) last = m.getAsJsonObject();
			if (last != null) {
				String text = last.get("message").getAsString();
				row.addProperty("message", text.isEmpty() && last.has("file_name") ? last.get("file_name").getAsString() : text);
				row.add("date_time", last.get("date_time"));
			}
			out.add(row);
		}
		return answer(OK, out.size() + " conversations", out);
	}

	private JsonObject getMessages(Map<String, String> p) {
		JsonObject user = user(p);
		if (user == null) return unknownUser();
		JsonObject channel = channelOf(p, user);
		if (channel == null) return noChannel(p);
		JsonArray out = new JsonArray();
		for (JsonElement e : list("messages")) {
			if (same(e.getAsJsonObject(), channel, "channel_id")) out.add(withSender(e.getAsJsonObject()));
		}
		return answer(OK, out.size() + " messages", out);
	}

	private JsonObject sendMessage(Map<String, String> p) {
		JsonObject user = user(p);
		if (user == null) return unknownUser();
		JsonObject channel = channelOf(p, user);
		if (channel == null) return noChannel(p);
		String text = p.getOrDefault("message", "").trim();
		if (text.isEmpty()) return answer(BAD_REQUEST, "Message is empty", null);
		JsonObject message = new JsonObject();
		message.addProperty("id", list("messages").size() + 1);
		message.add("channel_id", channel.get("channel_id"));
		message.add("user_id", user.get("user_id"));
		message.addProperty("muid", p.getOrDefault("muid", "m" + (list("messages").size() + 1)));
		message.addProperty("message", text);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		message.addProperty("date_time", f.format(new Date()));
		list("messages").add(message);
		return answer(OK, "Message sent", withSender(message));
	}

	/** A page of the channel's attachments; page_start counts from 1 (0 is the first page too). */
	private JsonObject getAttachments(Map<String, String> p) {
		JsonObject user = user(p);
		if (user == null) return unknownUser();
		JsonObject channel = channelOf(p, user);
		if (channel == null) return noChannel(p);
		int from = Math.max(number(p.get("page_start"), 1), 1) - 1;
		int count = number(p.get("row_count"), 30);
		JsonArray out = new JsonArray();
		int index = 0;
		for (JsonElement e : list("messages")) {
			JsonObject m = e.getAsJsonObject();
			if (!same(m, channel, "channel_id") || !m.has("document_type")) continue;
			if (index++ < from || out.size() == count) continue;
			JsonObject row = new JsonObject();
			for (String field : new String[]{"muid", "document_type", "file_name", "url", "thumbnail_url", "date_time"}) {
				if (m.has(field)) row.add(field, m.get(field));
			}
			out.add(row);
		}
		return answer(OK, out.size() + " attachments", out);
	}

	/** The FAQ of the given name, or the app's first one when no name is given. */
	private JsonObject getFaq(Map<String, String> p) {
		JsonObject app = find(list("apps"), "app_secret_key", p.get("app_secret_key"));
		if (app == null) return answer(UNAUTHORIZED, "Invalid app secret key", null);
		String name = p.get("faq_name");
		for (JsonElement e : list("faqs")) {
			JsonObject faq = e.getAsJsonObject();
			if (!same(faq, app, "app_secret_key")) continue;
			if (name == null || name.isEmpty() || faq.get("faq_name").getAsString().equalsIgnoreCase(name)) {
				JsonObject data = new JsonObject();
				data.add("articles", faq.get("articles").deepCopy());
				return answer(OK, faq.get("faq_name").getAsString(), data);
			}
		}
		return answer(NOT_FOUND, "No FAQ named " + name, null);
	}

	/** A meeting token (request_token=1), or the meeting id of a meet link (validate_meet=1). */
	private JsonObject videoSdkToken(Map<String, String> p) {
		JsonObject app = find(list("apps"), "app_secret_key", p.get("app_secret_key"));
		if (app == null) return answer(UNAUTHORIZED, "Invalid app secret key", null);
		JsonObject data = new JsonObject();
		data.addProperty("token", "vsdk-" + app.get("name").getAsString().toLowerCase(Locale.US) + "-" + (nextToken++));
		if ("1".equals(p.get("validate_meet"))) {
			String link = p.getOrDefault("meet_url", "");
			String id = link.substring(link.lastIndexOf('/') + 1);
			if (id.isEmpty()) return answer(BAD_REQUEST, "meet_url is required", null);
			data.addProperty("meetingId", id);
		} else if (!"1".equals(p.get("request_token"))) {
			return answer(BAD_REQUEST, "Nothing asked for", null);
		}
		return answer(OK, "Token issued", data);
	}

	/** Records one push engagement report (delivery, opening, click, session time). */
	private JsonObject advanceSpec(Map<String, String> p) {
		JsonObject user = user(p);
		if (user == null) return unknownUser();
		if (p.get("channel_id") == null) return answer(BAD_REQUEST, "channel_id is required", null);
		JsonObject stat = new JsonObject();
		stat.add("user_id", user.get("user_id"));
		for (String field : new String[]{"channel_id", "is_delivered", "app_opened_through_push", "is_clicked",
				"ctr_session_time", "open_links"}) {
			if (p.containsKey(field)) stat.addProperty(field, p.get(field));
		}
		list("push_stats").add(stat);
		return answer(OK, "Report recorded", null);
	}

	// ---- helpers ----

	private JsonObject user(Map<String, String> p) {
		JsonObject user = find(list("users"), "en_user_id", p.get("en_user_id"));
		return user != null && user.get("app_secret_key").getAsString().equals(p.get("app_secret_key")) ? user : null;
	}

	private JsonObject channelOf(Map<String, String> p, JsonObject user) {
		JsonObject channel = find(list("channels"), "channel_id", p.get("channel_id"));
		return channel != null && member(channel, user) ? channel : null;
	}

	private JsonObject withSender(JsonObject message) {
		JsonObject out = message.deepCopy();
		JsonObject sender = find(list("users"), "user_id", message.get("user_id").getAsString());
		out.addProperty("full_name", sender == null ? "" : sender.get("full_name").getAsString());
		return out;
	}

	private static boolean member(JsonObject channel, JsonObject user) {
		return channel.getAsJsonArray("members").contains(user.get("user_id"));
	}

	private JsonArray list(String name) {
		if (!state.has(name)) state.add(name, new JsonArray());
		return state.getAsJsonArray(name);
	}

	private static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return otherwise;
		}
	}

	private static JsonObject unknownUser() {
		return answer(UNAUTHORIZED, "Unknown user, please sign in to chat again", null);
	}

	private static JsonObject noChannel(Map<String, String> p) {
		return answer(NOT_FOUND, "No conversation " + p.get("channel_id"), null);
	}

	private static JsonObject answer(int status, String message, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("statusCode", status);
		o.addProperty("message", message);
		if (data != null) o.add("data", data);
		return o;
	}
}
