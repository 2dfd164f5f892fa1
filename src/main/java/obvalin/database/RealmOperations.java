/*
 * Keeps copies of tasks and a queue of offline changes in ObvalinDatabase, then sends them to the
 * server in one request. updateRealmDatabase marks a task pending, while insertImage, deleteImage
 * and updateSubTask queue actions through addAction. isPending tells whether anything is waiting.
 * syncPendingTask collects the pending tasks and the queued actions, posts them, and on success
 * clears only what it sent, so changes made while the request is in flight stay queued for the
 * next sync.
 */
package obvalin.database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import obvalin.appdata.AppManager;
import obvalin.appdata.Dependencies;
import obvalin.model.CustomField;
import obvalin.model.Task;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;

/**
 * Tasks kept on the device for work without a network, and the changes made to them offline,
 * which syncPendingTask sends to the server (update_offline_data) once online.
 */
public class RealmOperations {

    /**
     * Returns null when no copy of the task is kept.
     */
    public static Task getTaskViaId(Context context, String jobId) {
        try (Cursor cursor = ObvalinDatabase.get(context).rawQuery("SELECT task FROM tasks WHERE job_id = ?", new String[]{jobId})) {
            return cursor.moveToFirst() ? new Gson().fromJson(cursor.getString(0), Task.class) : null;
        }
    }

    /**
     * The other kept tasks of the task's pickup and delivery group.
     */
    public static ArrayList<Task> getRelatedTask(Context context, Task task) {
        ArrayList<Task> tasks = new ArrayList<>();
        // The relationship is matched as text, the same String.valueOf form updateRealmDatabase
        // writes, and the task's own row is left out. A task with no kept partners gives an empty
        // list.
        try (Cursor cursor = ObvalinDatabase.get(context).rawQuery("SELECT task FROM tasks WHERE relationship = ? AND job_id <> ?",
                new String[]{String.valueOf(task.getPickup_delivery_relationship()), task.getJob_id()})) {
            while (cursor.moveToNext()) {
                tasks.add(new Gson().fromJson(cursor.getString(0), Task.class));
            }
        }
        return tasks;
    }

    /**
     * Replaces the kept copy of the task, if it is kept; the copy stays as pending as it was.
     */
    public static void updateTaskIfExist(Context context, Task task) {
        ContentValues values = new ContentValues();
        values.put("task", new Gson().toJson(task));
        // Only the task JSON is rewritten, and pending is left as it was. When no row has this
        // job_id, the update changes nothing and no row is added.
        ObvalinDatabase.get(context).update("tasks", values, "job_id = ?", new String[]{task.getJob_id()});
    }

    /**
     * Keeps the task as changed offline, to be sent by the next sync.
     */
    public static void updateRealmDatabase(Context context, Task task) {
        ContentValues values = new ContentValues();
        values.put("job_id", task.getJob_id());
        values.put("relationship", String.valueOf(task.getPickup_delivery_relationship()));
        values.put("task", new Gson().toJson(task));
        values.put("pending", 1);
        // Replacing the row on a job_id conflict means repeated offline edits leave one row,
        // always with pending set back to 1.
        ObvalinDatabase.get(context).insertWithOnConflict("tasks", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * An image added offline to a custom field, to be sent by the next sync.
     */
    public static void insertImage(Context context, CustomField customField, String type, String jobId, String url, String id, String caption) {
        // type becomes the action's type in the sync payload. Null values among the fields are
        // dropped by addAction.
        addAction(context, jobId, type, new String[]{"custom_field_label", customField.getLabel(), "url", url, "id", id, "caption", caption});
    }

    /**
     * An image deleted offline, from a custom field or (without one) from the task, to be sent by
     * the next sync.
     */
    public static void deleteImage(Context context, String image, CustomField customField, String type, String jobId, String id) {
        // Without a custom field the label is null, and addAction leaves it out of the action's
        // data.
        addAction(context, jobId, type, new String[]{"custom_field_label", customField == null ? null : customField.getLabel(), "url", image, "id", id});
    }

    /**
     * A table cell's status set offline, to be sent by the next sync.
     */
    public static void updateSubTask(Context context, String label, String jobId, String status, String row, String col) {
        addAction(context, jobId, "update_tb_custom_field", new String[]{"custom_field_label", label, "data", status, "row", row, "col", col});
    }

    /**
     * Adds the count of pending tasks to the count of queued actions. For example, 0 tasks and 2
     * actions give 2, so the result is true.
     */
    public static boolean isPending(Context context) {
        try (Cursor cursor = ObvalinDatabase.get(context).rawQuery(
                "SELECT (SELECT COUNT(*) FROM tasks WHERE pending = 1) + (SELECT COUNT(*) FROM pending_actions)", null)) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    /**
     * Drops the kept tasks and every queued change, including any not yet sent.
     */
    public static void clearOfflineData(Context context) {
        SQLiteDatabase db = ObvalinDatabase.get(context);
        db.delete("tasks", null, null);
        db.delete("pending_actions", null, null);
    }

    /**
     * Sends the tasks changed offline and the offline changes, then forgets them as sent. Under
     * the tag "logout" the agent is logged out once they are sent.
     */
    public static void syncPendingTask(final Activity activity, boolean showLoader, final String tag) {
        final JSONArray tasks = new JSONArray();
        final JSONArray actions = new JSONArray();
        final ArrayList<String> sentTasks = new ArrayList<>();
        // Held in a one-element array because the anonymous callback below reads it, and a
        // captured local must be effectively final while this value is set inside the loop.
        final long[] lastActionId = {0};
        SQLiteDatabase db = ObvalinDatabase.get(activity);
        try (Cursor cursor = db.rawQuery("SELECT task FROM tasks WHERE pending = 1", null)) {
            while (cursor.moveToNext()) {
                // The exact JSON text sent is remembered, so that success clears only rows whose
                // text is unchanged. A task saved again during the request no longer matches,
                // keeps pending = 1 and goes out with the next sync.
                sentTasks.add(cursor.getString(0));
                tasks.put(new JSONObject(cursor.getString(0)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Ordered by id, so the last id seen is the highest one sent.
        try (Cursor cursor = db.rawQuery("SELECT job_id, type, data, id FROM pending_actions ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                // The highest id sent is the cut-off the success callback deletes up to.
                lastActionId[0] = cursor.getLong(3);
                JSONObject action = new JSONObject(cursor.getString(2));
                action.put("job_id", cursor.getString(0));
                action.put("type", cursor.getString(1));
                actions.put(action);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonParams params = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("tasks", tasks)
                .add("actions", actions)
                .build();
        RestClient.getApiInterface(activity).updateOfflineData(params.getMap())
                .enqueue(new ResponseResolver<CommonResponse>(activity, showLoader, true) {
                    @Override
                    public void success(CommonResponse commonResponse) {
                        SQLiteDatabase db = ObvalinDatabase.get(activity);
                        ContentValues sent = new ContentValues();
                        sent.put("pending", 0);
                        for (String sentTask : sentTasks) {
                            db.update("tasks", sent, "task = ? AND pending = 1", new String[]{sentTask});
                        }
                        // Deletes by id up to the highest one sent. For example, if actions 4 to 9
                        // were sent and action 10 was queued during the request, 10 stays for the
                        // next sync. With no actions sent the cut-off stays 0, and nothing is
                        // deleted.
                        db.delete("pending_actions", "id <= ?", new String[]{String.valueOf(lastActionId[0])});
                        // The logout happens only after the sync succeeds, so unsent offline
                        // changes are never lost to a logout.
                        if ("logout".equals(tag)) {
                            logout(activity);
                        }
                    }

                    /**
                     * The changes stay pending for the next sync; the error shows as a snackbar.
                     */
                    @Override
                    public void failure(APIError error) {
                    }
                });
    }

    private static void logout(final Activity activity) {
        CommonParams params = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(activity))
                .build();
        RestClient.getApiInterface(activity).fleetLogout(params.getMap())
                .enqueue(new ResponseResolver<CommonResponse>(activity, true, true) {
                    @Override
                    public void success(CommonResponse commonResponse) {
                        // The session is dropped only after the server confirms the logout.
                        AppManager.getInstance().invalidateSession(activity, false);
                    }

                    /**
                     * The agent stays logged in; the error shows as a snackbar.
                     */
                    @Override
                    public void failure(APIError error) {
                    }
                });
    }

    /**
     * Keeps one offline change: its fields (name and value pairs; null values left out).
     */
    private static void addAction(Context context, String jobId, String type, String[] fields) {
        // fields holds alternating names and values: {"url", u, "id", null} becomes {"url": u},
        // with the null value left out.
        JSONObject data = new JSONObject();
        try {
            for (int i = 0; i < fields.length; i += 2) {
                if (fields[i + 1] != null) {
                    data.put(fields[i], fields[i + 1]);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ContentValues values = new ContentValues();
        values.put("job_id", jobId);
        values.put("type", type);
        values.put("data", data.toString());
        // The AUTOINCREMENT id given here sets the action's place in the queue, and
        // syncPendingTask's delete cut-off relies on it.
        ObvalinDatabase.get(context).insert("pending_actions", null, values);
    }
}
