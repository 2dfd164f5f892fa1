/*
 * Stores each push as one JSON row in the notifications table of ObvalinDatabase. The methods
 * cover adding a push, counting, listing newest first, and clearing the table. Every call fetches
 * the shared database afresh, so instances hold nothing but the context.
 */
package obvalin.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

import obvalin.model.AppNotification;

/**
 * The pushes kept on the device.
 */
public class NotificationOperations {

    private final Context context;

    public NotificationOperations(Context context) {
        this.context = context;
    }

    public void insertNotification(AppNotification notification) {
        ContentValues values = new ContentValues();
        // The whole AppNotification is serialised into one text column, so a change to its fields
        // needs no schema change. Rows saved earlier are read back with the current class.
        values.put("notification", new Gson().toJson(notification));
        ObvalinDatabase.get(context).insert("notifications", null, values);
    }

    /**
     * How many pushes are kept.
     */
    public long getNotificationCount() {
        return DatabaseUtils.queryNumEntries(ObvalinDatabase.get(context), "notifications");
    }

    /**
     * The kept pushes, the newest first.
     */
    public ArrayList<AppNotification> getAllNotifications() {
        ArrayList<AppNotification> notifications = new ArrayList<>();
        // Newest first relies on the AUTOINCREMENT id, which grows with each insert. The
        // try-with-resources closes the cursor even if parsing a row throws.
        try (Cursor cursor = ObvalinDatabase.get(context).query("notifications", new String[]{"notification"}, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                notifications.add(new Gson().fromJson(cursor.getString(0), AppNotification.class));
            }
        }
        return notifications;
    }

    public void deleteAllNotifications() {
        // Empties the table. The AUTOINCREMENT ids keep growing afterwards, so the newest-first
        // order still holds for later inserts.
        ObvalinDatabase.get(context).delete("notifications", null, null);
    }
}
