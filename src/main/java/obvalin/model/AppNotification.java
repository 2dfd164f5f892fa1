/*
 * Holds one parsed push and moves it between three places: the notification database, a single
 * pending slot in preferences, and a Parcel through JsonCreator. Every save to preferences writes
 * the same key, so only the latest pending push is kept, and resetNotification writes null to that
 * key. The date and time getters format start_time for display and return null when it cannot be
 * parsed.
 */
package obvalin.model;

import android.content.Context;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import obvalin.appdata.Constants;
import obvalin.database.NotificationOperations;
import obvalin.utility.DateUtils;
import obvalin.utility.Prefs;

/**
 * A push of the agent SDK, read from the push's "message" JSON. The flag says what happened:
 * 1 new task offers (jobs), 2 a task assigned, 4 one deleted, 6 one updated, 7 the duty status
 * changed, 8 a task's status changed, and so on. Times are "yyyy-MM-dd HH:mm:ss"; timeStamp is
 * UTC.
 */
public class AppNotification extends JsonParcelable {

    /**
     * Parcelable needs a public static CREATOR; building it from the class makes unparcelling give
     * an AppNotification.
     */
    public static final Creator<AppNotification> CREATOR = new JsonCreator<>(AppNotification.class);
    /**
     * A single key, so saving a new pending push overwrites the one before it.
     */
    private static final String PREF_KEY = "obvalin_pending_notification";

    /**
     * The is_ fields count as yes only at exactly 1, as the boolean getters test; job_type stays a
     * raw code until read.
     */
    private int flag, accept_button, is_available, battery_usage, vertical, job_type, is_obvalin;
    private long timer;
    private String job_id, timeStamp, m, start_time, end_time, end_address, address, cust_name, message, arrived_at;
    private ArrayList<NewTask> jobs;
    private ArrayList<Long> job_ids;

    public int getFlag() {
        return flag;
    }

    /**
     * 2 when the offer can only be looked at, not accepted from the offers screen.
     */
    public int getAccept_button() {
        return accept_button;
    }

    public ArrayList<NewTask> getJobs() {
        return jobs;
    }

    public ArrayList<Long> getJob_ids() {
        return job_ids;
    }

    public String getJob_id() {
        return job_id;
    }

    public Constants.TaskType getJob_type() {
        // Converted on every call by getTaskTypeByCode; an unknown code gets whatever that lookup
        // returns for it.
        return Constants.TaskType.getTaskTypeByCode(job_type);
    }

    /**
     * Seconds the offers stay open.
     */
    public long getTimer() {
        return timer;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getM() {
        return m;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEnd_address() {
        return end_address;
    }

    public String getAddress() {
        return address;
    }

    public String getCust_name() {
        return cust_name;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 1 when the agent was put on duty.
     */
    public int getIs_available() {
        return is_available;
    }

    /**
     * The location mode the agent is moved to.
     */
    public int getBattery_usage() {
        return battery_usage;
    }

    public boolean isTaxiTask() {
        return vertical == 1;
    }

    public boolean isFromObvalin() {
        return is_obvalin == 1;
    }

    public void setArrived_at(String arrived_at) {
        this.arrived_at = arrived_at;
    }

    /**
     * The day of the task, e.g. "Jan 5, 2024".
     */
    public String getDate(Context context) {
        // DateUtils parses start_time; a missing or unparseable time gives null here instead of
        // throwing.
        Date date = DateUtils.getInstance().getDate(start_time, context);
        // The MEDIUM style follows the default locale, so the text differs by language.
        return date == null ? null : DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    /**
     * The time of the task on the device's clock.
     */
    public String getTime(Context context) {
        Date date = DateUtils.getInstance().getDate(start_time, context);
        // getTimeFormat picks a 12- or 24-hour format from the device setting.
        return date == null ? null : android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    public void saveToDatabase(Context context) {
        // A new NotificationOperations is made on each call.
        new NotificationOperations(context).insertNotification(this);
    }

    /**
     * Keeps the push to be shown when a screen next comes to the front.
     */
    public void saveToSharedPreferences(Context context) {
        Prefs.with(context).save(PREF_KEY, this);
    }

    public static boolean isAvailableInPrefs(Context context) {
        return Prefs.with(context).contains(PREF_KEY);
    }

    public static AppNotification fromSharedPreferences(Context context) {
        return Prefs.with(context).getObject(PREF_KEY, AppNotification.class);
    }

    public static void resetNotification(Context context) {
        // The cast selects the Object overload of save for the null.
        Prefs.with(context).save(PREF_KEY, (Object) null);
    }
}
