/*
 * Opens the single SQLite database the SDK shares and creates its three tables on first use:
 * tasks, pending_actions and notifications. RealmOperations and NotificationOperations reach it
 * only through get.
 */
package obvalin.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's store on the device: tasks kept for offline work (pending = 1 when changed offline),
 * changes made offline and not yet sent, and the pushes received.
 */
class ObvalinDatabase extends SQLiteOpenHelper {

    private static ObvalinDatabase instance;

    private ObvalinDatabase(Context context) {
        // Built on the application context, so the lifetime singleton holds no activity. The
        // database name is obvalin.db and the schema version is 1.
        super(context.getApplicationContext(), "obvalin.db", null, 1);
    }

    /**
     * Synchronized, so concurrent first calls create only one helper. Every later call returns
     * that helper's writable database.
     */
    static synchronized SQLiteDatabase get(Context context) {
        if (instance == null) {
            instance = new ObvalinDatabase(context);
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // job_id is the primary key, so the replace in updateRealmDatabase keeps at most one row
        // per task. relationship is text, matched in getRelatedTask against the same
        // String.valueOf form.
        db.execSQL("CREATE TABLE tasks (job_id TEXT PRIMARY KEY, relationship TEXT, task TEXT NOT NULL, pending INTEGER NOT NULL DEFAULT 0)");
        // The AUTOINCREMENT id orders the queued offline changes, and the sync uses it to delete
        // exactly the ones it sent.
        db.execSQL("CREATE TABLE pending_actions (id INTEGER PRIMARY KEY AUTOINCREMENT, job_id TEXT NOT NULL, type TEXT NOT NULL, data TEXT NOT NULL)");
        db.execSQL("CREATE TABLE notifications (id INTEGER PRIMARY KEY AUTOINCREMENT, notification TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
