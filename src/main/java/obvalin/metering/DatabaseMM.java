/*
 * Keeps the meter's data in one SQLite file through a single helper shared by the whole process.
 * The file has two tables: a key/value table for the running distance, and a path table with one
 * row per hop. Callers write hops with insertCurrentPathItem and later change their
 * section_incomplete and google_path flags as routes arrive. PathUploadReceiver reads the ready
 * rows with getPathItems and deletes each row by the id carried in its point once the server
 * accepts the batch. AUTOINCREMENT keeps ids growing and never reused, so ordering by id is
 * insertion order and an id always names the same row.
 */
package obvalin.metering;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The meter's store: the distance of the tracking session, the metering state of older versions,
 * and the measured path, a row a hop, kept until it is uploaded. A long hop waits for its road
 * route (section_incomplete 1); with google_path 1 its route's hops are the rows under it
 * (parent_id).
 */
public class DatabaseMM extends SQLiteOpenHelper {

    /**
     * The one helper for the process; every caller shares it and so works on the same database
     * connection that SQLiteOpenHelper caches.
     */
    private static DatabaseMM instance;

    private DatabaseMM(Context context) {
        // The application context is kept instead of the caller's, so the static instance holds no
        // Activity alive.
        super(context.getApplicationContext(), "obvalin_metering.db", null, 1);
    }

    /**
     * synchronized so two threads asking for the first time at once cannot build two helpers; the
     * context of any later call is ignored.
     */
    public static synchronized DatabaseMM getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseMM(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the file does not exist yet, so editing these statements does
        // not change a database already on the device; the unique key is what lets
        // updateTotalDistance replace its row in place.
        db.execSQL("CREATE TABLE meter (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
        // parent_id links a route hop to the long hop it stands for; flags are stored as INTEGER 0
        // or 1, as SQLite has no boolean type.
        db.execSQL("CREATE TABLE path (id INTEGER PRIMARY KEY AUTOINCREMENT, parent_id INTEGER, source_lat REAL, source_lng REAL,"
                + " destination_lat REAL, destination_lng REAL, distance REAL, section_incomplete INTEGER, google_path INTEGER,"
                + " time INTEGER, mock INTEGER, accuracy REAL, gps INTEGER, speed REAL, altitude REAL, online INTEGER,"
                + " battery INTEGER, bearing REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void updateTotalDistance(double distance) {
        ContentValues values = new ContentValues();
        values.put("key", "total_distance");
        values.put("value", String.valueOf(distance));
        // CONFLICT_REPLACE on the primary key makes this an upsert: the first call adds the row,
        // later calls overwrite it, so the table never holds two total_distance rows.
        getWritableDatabase().insertWithOnConflict("meter", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * -1 when no session was measured.
     */
    public double getTotalDistance() {
        // The value is stored as text by String.valueOf, so 1523.5 is written as "1523.5" and
        // parses back to 1523.5; with no row, the default "-1" gives -1.0.
        return Double.parseDouble(get("total_distance", "-1"));
    }

    public String getMetringState() {
        // Returns "off" whenever no metering_state row exists.
        return get("metering_state", "off");
    }

    private String get(String key, String defaultValue) {
        // Looks the key up with a bound argument and takes the first row, and the primary key
        // allows at most one; try-with-resources closes the cursor on every return.
        try (Cursor cursor = getReadableDatabase().query("meter", new String[]{"value"}, "key = ?", new String[]{key}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : defaultValue;
        }
    }

    /**
     * Keeps a hop; returns its row id.
     */
    public long insertCurrentPathItem(long parentId, double sourceLat, double sourceLng, double destinationLat, double destinationLng,
                                      double distance, int sectionIncomplete, int googlePath, long time, int mock, double accuracy,
                                      int gps, double speed, double altitude, int online, int battery, double bearing) {
        ContentValues values = new ContentValues();
        values.put("parent_id", parentId);
        values.put("source_lat", sourceLat);
        values.put("source_lng", sourceLng);
        values.put("destination_lat", destinationLat);
        values.put("destination_lng", destinationLng);
        values.put("distance", distance);
        values.put("section_incomplete", sectionIncomplete);
        values.put("google_path", googlePath);
        values.put("time", time);
        values.put("mock", mock);
        values.put("accuracy", accuracy);
        values.put("gps", gps);
        values.put("speed", speed);
        values.put("altitude", altitude);
        values.put("online", online);
        values.put("battery", battery);
        values.put("bearing", bearing);
        // insert returns -1 when the row could not be written, and callers would then use that
        // value as a parent or update id.
        return getWritableDatabase().insert("path", null, values);
    }

    public void updateCurrentPathItemSectionIncomplete(long id, int sectionIncomplete) {
        ContentValues values = new ContentValues();
        values.put("section_incomplete", sectionIncomplete);
        // Matches the row by its id bound as a string; an unknown id updates nothing and raises no
        // error.
        getWritableDatabase().update("path", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void updateCurrentPathItemSectionIncompleteAndGooglePath(long id, int sectionIncomplete, int googlePath) {
        ContentValues values = new ContentValues();
        values.put("section_incomplete", sectionIncomplete);
        values.put("google_path", googlePath);
        // Both flags change in one UPDATE statement, so no reader sees one flag changed without
        // the other.
        getWritableDatabase().update("path", values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The hops ready for upload, oldest first, as the points the server takes (each hop's end):
     * every hop that waits for no route and is not replaced by its route's hops, or every hop
     * when includeIncomplete is set. Each point holds its row's id under "id".
     */
    public JSONArray getPathItems(boolean includeIncomplete) throws JSONException {
        // A null selection means no WHERE clause. Example: rows 1 (0,0), 2 (1,0), 3 (0,1) and 4
        // (0,0, parent 3) give ids 1 and 4 under the filter, and all four with includeIncomplete.
        String ready = includeIncomplete ? null : "section_incomplete = 0 AND google_path = 0";
        JSONArray points = new JSONArray();
        // Ordering by id gives insertion order; the column order here fixes the indexes 0 to 6
        // read below.
        try (Cursor cursor = getReadableDatabase().query("path", new String[]{"id", "destination_lat", "destination_lng",
                "time", "accuracy", "gps", "battery"}, ready, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                // d_acc is always 1, and the row's source point, distance, speed and other
                // readings are not sent; JSONObject.put throws JSONException for a NaN or infinite
                // double.
                points.put(new JSONObject()
                        .put("id", cursor.getLong(0))
                        .put("lat", cursor.getDouble(1))
                        .put("lng", cursor.getDouble(2))
                        .put("tm_stmp", cursor.getLong(3))
                        .put("acc", cursor.getDouble(4))
                        .put("gps", cursor.getInt(5))
                        .put("bat_lvl", cursor.getInt(6))
                        .put("d_acc", 1));
            }
        }
        return points;
    }

    public void deletePathItem(long id) {
        // Called once per uploaded point; an id that is already gone deletes nothing.
        getWritableDatabase().delete("path", "id = ?", new String[]{String.valueOf(id)});
    }
}
