/*
 * Keeps one setting, whether location updates run at the fast rate, as a single row in a
 * one-column SQLite table behind one shared helper. updateDriverServiceFast replaces the row, and
 * getDriverServiceFast reads it, defaulting to "no". DriverLocationUpdateService reads this
 * setting each time it starts.
 */
package product.clicklabs.jugnoo.driver;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's small local store of driver-service settings, kept in SQLite so that the location
 * service reads them even when it runs in its own process.
 */
public class Database2 extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "jugnoo_driver_database2";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_DRIVER_SERVICE_FAST = "table_driver_service_fast";
    private static final String DRIVER_SERVICE_FAST = "driver_service_fast";

    public static final String YES = "yes";
    public static final String NO = "no";

    private static Database2 instance;

    private Database2(Context context) {
        // Only the application context is kept, so the singleton keeps no activity alive.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized Database2 getInstance(Context context) {
        if (instance == null) {
            // getInstance is synchronized so that two threads cannot each create a helper.
            instance = new Database2(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DRIVER_SERVICE_FAST + " (" + DRIVER_SERVICE_FAST + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is created with IF NOT EXISTS, so an upgrade keeps the existing row.
        onCreate(db);
    }

    /**
     * Whether the location service sends positions at its fast rate: "yes" or "no".
     */
    public synchronized void updateDriverServiceFast(String choice) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting and then inserting inside one transaction keeps the table at exactly one
            // row. A failure before setTransactionSuccessful rolls both steps back in
            // endTransaction.
            db.delete(TABLE_DRIVER_SERVICE_FAST, null, null);
            ContentValues values = new ContentValues();
            // Example: "YES" is stored as "yes", while null, "" or "maybe" is stored as "no".
            values.put(DRIVER_SERVICE_FAST, YES.equalsIgnoreCase(choice) ? YES : NO);
            db.insert(TABLE_DRIVER_SERVICE_FAST, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The fast-rate choice last saved, "no" when none was. */
    public synchronized String getDriverServiceFast() {
        try (Cursor cursor = getReadableDatabase().query(TABLE_DRIVER_SERVICE_FAST,
                new String[]{DRIVER_SERVICE_FAST}, null, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return NO;
    }
}
