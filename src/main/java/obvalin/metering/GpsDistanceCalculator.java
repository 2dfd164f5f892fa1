/*
 * Meters the distance the device travels while a tracking session is active. Each raw fix reaches
 * the shared GPSLocationUpdate callback, passes constraint checks, then a velocity and
 * acceleration filter before drawLocationChanged accepts it. An accepted fix adds a segment from
 * the previous accepted point: under 200 m it goes straight into the total, longer ones are stored
 * incomplete and, when online, resolved through a directions route. The total, last point and last
 * good time are mirrored in preferences and, for the total, a database, and reads take the larger
 * copy. getInstance hands out one shared object, start connects the location fetcher and stop
 * disconnects it and resets stored state.
 */
package obvalin.metering;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import obvalin.appdata.AppManager;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.location.LocationUtils;
import obvalin.metering.datastructure.LatLngPair;
import obvalin.metering.datastructure.VectorData;
import obvalin.metering.interfaces.GPSLocationUpdate;
import obvalin.metering.utils.MapUtils;
import obvalin.utility.Log;
import obvalin.utility.NetworkUtils;
import obvalin.utility.Prefs;
import obvalin.utility.Utils;
import obvalin.utility.apis.ApiCallBack;
import obvalin.utility.apis.DirectionData;
import obvalin.utility.apis.GAPIDirections;

/**
 * Built only through getInstance because the constructor is private.
 */
public class GpsDistanceCalculator {
    private static final String TAG = "GpsDistanceCalculator";
    /**
     * Created lazily by getInstance and kept afterwards; stop leaves it in place with
     * totalDistance set to -1.
     */
    private static GpsDistanceCalculator instance;
    private Context context;
    /**
     * Last accepted location; every counted segment starts here, and it is persisted as
     * location_lat and location_lng.
     */
    private Location lastSavedLocation;
    /**
     * Running metered distance in metres; stop and start store -1 to mark a reset session.
     */
    private double totalDistance;
    /**
     * Wall-clock time of lastRawLocation, used to turn distances into velocities in whole seconds.
     */
    private long lastLocationTime;
    /**
     * Segments already counted; updateTotalDistance uses contains on it so an equal pair is not
     * added twice, and it grows for the life of the instance.
     */
    private ArrayList<LatLngPair> deltaLatLngPairs;
    private FusedLocationFetcherBackgroundHigh gpsForegroundLocationFetcher;
    /**
     * Static, so a single listener is created once in initializeGpsLocationUpdate and reused by
     * later instances.
     */
    static GPSLocationUpdate gpsLocationUpdate;
    /**
     * Construction time; during the 30 s after it, fixes older than 30 s are rejected as stale
     * cache.
     */
    private long timeOfFirstCacheCheck;
    /**
     * Velocity from the previous step, as x and y components in metres per second; null means no
     * acceleration test can be made yet.
     */
    private VectorData velocityVector1;
    /**
     * Velocity between lastRawLocation and the newest fix, in the same units.
     */
    private VectorData velocityVector2;
    /**
     * Fix flagged as a jump; while isLastLocationBad holds, a new fix is accepted only if it is
     * more than 20 m away from it.
     */
    private Location lastBadLocation;

    private boolean isLastLocationBad;
    /**
     * Previous raw fix that passed the constraint checks; the base for the next velocity, whether
     * or not that fix was accepted.
     */
    private Location lastRawLocation;

    /**
     * Static, reloaded from preferences on every getInstance call.
     */
    static long lastGoodLocationTime;

    /**
     * In metres for segment length (200 m or more takes the directions route) and also used as the
     * acceleration above which a fix is flagged bad.
     */
    private static final double MAX_DISPLACEMENT_THRESHOLD = 200;
    /**
     * Metres a new fix must lie from lastSavedLocation before it is accepted.
     */
    private static final int MIN_DISPLACEMENT = 40;
    private static final int BAD_LOCATION_GEOFENCE_RADIUS = 20;

    /**
     * Each call rebinds the context and overwrites totalDistance and lastGoodLocationTime with
     * stored values, so unsaved in-memory progress is replaced.
     */
    public static GpsDistanceCalculator getInstance(Context context) {
        Log.e(TAG, "getInstance");
        if (instance == null) {
            instance = new GpsDistanceCalculator(context);
        }
        instance.context = context;
        instance.totalDistance = getTotalDistanceFromSP(context);
        lastGoodLocationTime = getLastLocationTimeFromSP(context);
        return instance;
    }

    private GpsDistanceCalculator(Context context) {
        Log.e(TAG, "GpsDistanceCalculator constructor");
        this.context = context;
        // getSavedLatLngFromSP yields 0,0 when nothing was saved, which drawLocationChanged treats
        // as having no previous point.
        lastSavedLocation = LocationUtils.getLocationFromLatLng(getSavedLatLngFromSP(context));
        lastBadLocation = null;
        lastLocationTime = 0;
        lastGoodLocationTime = 0;
        deltaLatLngPairs = new ArrayList<>();
        timeOfFirstCacheCheck = System.currentTimeMillis();
        disconnectGPSListener();
        gpsForegroundLocationFetcher = null;
        // Creates the fetcher and the shared callback without connecting; start does the
        // connecting.
        initializeGPSForegroundLocationFetcher(context);
        Log.e("GpsDistanceCalculator constructor", "=totalDistance=" + totalDistance);
    }

    /**
     * Stored as strings; stop writes 0,0 to mark that no point is saved.
     */
    private synchronized static void saveLatLngToSP(Context context, double lat, double lng) {
        Log.e(TAG, "saveLatLngToSP");
        Prefs.with(context).save("location_lat", "" + lat);
        Prefs.with(context).save("location_lng", "" + lng);
    }

    /**
     * A missing key parses as 0, giving the 0,0 marker.
     */
    private synchronized static LatLng getSavedLatLngFromSP(Context context) {
        Log.e(TAG, "getSavedLatLngFromSP");
        return new LatLng(
                Double.parseDouble(Prefs.with(context).getString("location_lat", "0")),
                Double.parseDouble(Prefs.with(context).getString("location_lng", "0")));
    }

    /**
     * Written to both preferences and the database; getTotalDistanceFromSP then reads the larger
     * of the two.
     */
    private synchronized static void saveTotalDistanceToSP(Context context, double distance) {
        Log.e(TAG, "saveTotalDistanceToSP");
        Prefs.with(context).save("total_distance", "" + distance);
        DatabaseMM.getInstance(context).updateTotalDistance(distance);
    }

    /**
     * A missing preference defaults to -1. Example: preferences hold 812.0 and the database 790.5,
     * so 812.0 is returned; on a tie the preference value wins.
     */
    private synchronized static double getTotalDistanceFromSP(Context context) {
        Log.e(TAG, "getTotalDistanceFromSP");
        final double totalDistance = Double.parseDouble(Prefs.with(context).getString("total_distance", "-1"));
        final double totalDistanceInDatabase = DatabaseMM.getInstance(context).getTotalDistance();
        if (totalDistance >= totalDistanceInDatabase) {
            return totalDistance;
        } else {
            return totalDistanceInDatabase;
        }
    }

    synchronized static void saveLastLocationTimeToSP(Context context, long time) {
        Log.e(TAG, "saveLastLocationTimeToSP");
        Prefs.with(context).save("location_time", "" + time);
    }

    /**
     * A missing key defaults to the current time.
     */
    private synchronized static long getLastLocationTimeFromSP(Context context) {
        Log.e(TAG, "getLastLocationTimeFromSP");
        return Long.parseLong(Prefs.with(context).getString("location_time", "" + System.currentTimeMillis()));
    }

    synchronized static void saveTrackingToSP(Context context, int tracking) {
        Log.e(TAG, "saveTrackingToSP");
        Prefs.with(context).save("tracking", tracking);
    }

    /**
     * If the read throws, the stored flag is rewritten as 0 and 0 is returned.
     */
    private synchronized static int getTrackingFromSP(Context context) {
        Log.e(TAG, "getTrackingFromSP");
        int tracking = 0;
        try {
            tracking = Prefs.with(context).getInt("tracking", 0);
        } catch (Exception e) {
            e.printStackTrace();
            saveTrackingToSP(context, 0);
        }
        return tracking;
    }

    /**
     * tracking equal to 1 means active; any other stored tracking value means inactive without
     * looking further. Only when the key is absent are the database state and the older
     * meteringstate preference checked, and an on value there is migrated by writing tracking as
     * 1.
     */
    private synchronized static boolean isMeteringStateActive(Context context) {
        Log.e(TAG, "isMeteringStateActive");
        if (1 == getTrackingFromSP(context)) {
            return true;
        }
        if (Prefs.with(context).contains("tracking")) {
            return false;
        }
        String metringState = DatabaseMM.getInstance(context).getMetringState();
        String savedMeteringState = Prefs.with(context).getString("meteringstate", "off");
        if ("on".equalsIgnoreCase(metringState) || "on".equalsIgnoreCase(savedMeteringState)) {
            saveTrackingToSP(context, 1);
            return true;
        }

        return false;
    }

    /**
     * An inactive session is reset first (tracking 1, stored total -1, GpsGsmDistanceCount 0); an
     * active one keeps its totals, so calling start again resumes it. The listener is connected in
     * both cases.
     */
    public void start() {
        Log.e(TAG, "start");
        if (!isMeteringStateActive(context)) {
            saveTrackingToSP(context, 1);
            saveTotalDistanceToSP(context, -1.0);
            Prefs.with(context).save("GpsGsmDistanceCount", 0);
        }
        connectGPSListener(context);
        Log.e("GpsDistanceCalculator start", "=totalDistance=" + totalDistance);
    }

    /**
     * Persists the last accepted point, the reconciled total and the last good time.
     */
    void saveState() {
        Log.e(TAG, "saveState");
        saveData(context, lastSavedLocation, lastGoodLocationTime);
    }

    /**
     * Disconnects first so no fix arrives while stored state is being reset to 0,0, -1 and
     * tracking 0.
     */
    public void stop() {
        disconnectGPSListener();
        saveLatLngToSP(context, 0, 0);
        saveTotalDistanceToSP(context, -1);
        saveLastLocationTimeToSP(context, lastGoodLocationTime);
        saveTrackingToSP(context, 0);
        instance.totalDistance = -1;
        Log.e("stop instance=", "=" + instance);
    }


    private void initializeGPSForegroundLocationFetcher(Context context) {
        Log.e(TAG, "initializeGPSForegroundLocationFetcher");
        // The fetcher is created once and reused across reconnects; only its connection is cycled.
        if (gpsForegroundLocationFetcher == null) {
            gpsForegroundLocationFetcher = new FusedLocationFetcherBackgroundHigh(context);
        }
        initializeGpsLocationUpdate();
    }

    /**
     * Checks run in order and the first failure rejects the fix. Foreground mode stops the whole
     * session, clearing stored totals, rather than only dropping this fix.
     */
    private boolean checkConstraints(Location location) {
        if (AppManager.getInstance().getLocationMode(context) == Constants.LocationMode.FOREGROUND_MODE) {
            stop();
            return false;
        }
        if (!checkMock(location)) {
            return false;
        }
        if (!AppManager.getInstance().isTimeAutomatic(context)) {
            return false;
        }
        return checkLocationAge(location);
    }

    /**
     * Runs on every checked fix, so the mock dialog is shown or dismissed to match the latest fix.
     */
    private boolean checkMock(Location location) {
        if (LocationUtils.isMockLocation(context, location)) {
            AppManager.getInstance().showMockLocationDialog();
            return false;
        } else {
            AppManager.getInstance().dismissMockLocationDialog();
            return true;
        }
    }

    /**
     * Both values come from the elapsed-realtime clock, which counts from boot and ignores
     * wall-clock changes; nanoseconds are divided down to milliseconds.
     */
    private long locationAge(Location location) {
        return ((SystemClock.elapsedRealtimeNanos() / 1000000) - (location.getElapsedRealtimeNanos() / 1000000));
    }

    /**
     * Method to check if the cached location is the current one. If age of the location is at most 30 secs or
     * if the first cache check was at least 30 secs ago, then the cached location is treated as current.
     */
    private boolean checkLocationAge(Location location) {
        // Example: a fix 45 s old arriving 10 s after construction gives false; the same fix 31 s
        // after construction gives true.
        return locationAge(location) <= 30 * 1000 || System.currentTimeMillis() - timeOfFirstCacheCheck >= 30 * 1000;
    }

    /**
     * The callback is built once; later calls keep the existing one, whose fields refer to the
     * instance that created it.
     */
    private void initializeGpsLocationUpdate() {
        Log.e(TAG, "initializeFusedLocationUpdate");
        if (gpsLocationUpdate == null) {
            gpsLocationUpdate = new GPSLocationUpdate() {
                @Override
                public void onGPSLocationChanged(Location rawLocation) {
                    // The raw fix is saved and sent before any filtering, so fixes later rejected
                    // are still stored and sent.
                    LocationUtils.saveLocation(context, rawLocation);
                    sendLocationViaUDP(rawLocation);
                    try {

                        if (checkConstraints(rawLocation)) {
                            MeteringAlarmReceiver.cancelNotification(context);

                            // The first base fix must have accuracy under 100 m; otherwise the
                            // base stays null and the next fix is tried.
                            if (lastRawLocation == null) {
                                if (rawLocation.getAccuracy() < 100) {
                                    lastRawLocation = rawLocation;
                                    lastLocationTime = System.currentTimeMillis();
                                }
                            } else {
                                // For nonzero bearings convertTo360Form turns the compass bearing
                                // into an angle from east, so cos gives the east component and sin
                                // the north one.
                                double bearing = convertTo360Form(lastRawLocation.bearingTo(rawLocation));
                                double distance = lastRawLocation.distanceTo(rawLocation);

                                // Integer division: fixes under one second apart give 0, skip the
                                // velocity test, yet still advance the base below.
                                long timeInSeconds = (System.currentTimeMillis() - lastLocationTime) / 1000;
                                if (timeInSeconds > 0 && distance > 0) {
                                    // Example: 100 m at compass bearing 90 over 10 s converts to
                                    // angle 360 and gives components (10, 0) metres per second.
                                    velocityVector2 = new VectorData(
                                            distance * Math.cos(Math.toRadians(bearing)) / timeInSeconds,
                                            distance * Math.sin(Math.toRadians(bearing)) / timeInSeconds
                                    );

                                    // The limit is 50 m/s for accuracy under 40 m and 40 m/s
                                    // otherwise.
                                    if (velocityVector2.getMagnitude() < maxVelocity(rawLocation)) {
                                        // No previous velocity or no accepted point, so the fix is
                                        // accepted without an acceleration test.
                                        if (velocityVector1 == null || lastSavedLocation == null) {
                                            // starting of app, do not calculate upper limit acceleration
                                            drawLocationChanged(rawLocation);
                                            isLastLocationBad = false;
                                        } else {
                                            // Change in velocity per second. Example: previous
                                            // (10, 0), current (12, 0) over 2 s gives 1 m/s².
                                            double acceleration = velocityVector2
                                                    .sub(velocityVector1)
                                                    .devideBy(timeInSeconds)
                                                    .getMagnitude();
                                            if (acceleration < maxAcceleration(rawLocation)) {
                                                // Fixes within 40 m of the last accepted point are
                                                // dropped without changing the bad flag, which
                                                // filters jitter while standing still.
                                                if (lastSavedLocation.distanceTo(rawLocation) > MIN_DISPLACEMENT) {
                                                    // After a flagged jump, the next accepted fix must
                                                    // leave a 20 m circle around the flagged fix.
                                                    if (isLastLocationBad) {
                                                        if (lastBadLocation != null
                                                                && lastBadLocation.distanceTo(rawLocation) > BAD_LOCATION_GEOFENCE_RADIUS) {

                                                            drawLocationChanged(rawLocation);
                                                            isLastLocationBad = false;
                                                        }
                                                    } else {

                                                        drawLocationChanged(rawLocation);
                                                        isLastLocationBad = false;
                                                    }
                                                }
                                            } else if (acceleration > MAX_DISPLACEMENT_THRESHOLD) {
                                                isLastLocationBad = true;
                                                lastBadLocation = rawLocation;
                                            }
                                        }
                                    } else {
                                        // Speeds between the accuracy-based limit and 300 m/s are
                                        // dropped without flagging; above 300 the fix is marked
                                        // bad.
                                        if (velocityVector2.getMagnitude() > 300){
                                            isLastLocationBad = true;
                                            lastBadLocation = rawLocation;
                                        }
                                    }
                                }

                                // The base advances on every fix after the first, accepted or not.
                                // When no new velocity was computed, velocityVector1 takes the
                                // earlier velocityVector2 value.
                                lastRawLocation = rawLocation;
                                lastLocationTime = System.currentTimeMillis();
                                velocityVector1 = velocityVector2;
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Clearing velocityVector1 makes the next fix skip the acceleration test and
                    // be judged by speed alone.
                    if (isLastLocationBad
                            && getLastLocationTimeFromSP(context) - System.currentTimeMillis() > 3000
                            && LocationUtils.isGPSEnabled(context)
                            && LocationUtils.isNetworkEnabled(context)
                            && !Dependencies.getActivityStillStatus(context)
                            && rawLocation.hasAccuracy()
                            && rawLocation.getAccuracy() <= 10) {
                        velocityVector1 = null;
                        Log.e(TAG, "Special Case");
                    }

                    logLocationReceive(rawLocation);
                }

                @Override
                public void refreshLocationFetchers(Context context) {
                    // Asked by the fetcher to refresh; the reconnect happens after a delay.
                    reconnectGPSHandler();
                }
            };
        }
    }

    /**
     * Metres per second. Example: accuracy 25 m gives 50, accuracy 60 m gives 40.
     */
    private static float maxVelocity(Location rawLocation){
        if (rawLocation.getAccuracy() < 40){
            return 50;
        } else {
            return 40;
        }
    }

    /**
     * Returns 9 m/s² for any accuracy.
     */
    private static float maxAcceleration(Location rawLocation){
        if (rawLocation.getAccuracy() < 40){
            return 9;
        } else {
            return 9;
        }
    }

    /**
     * Does nothing unless UDP is enabled; otherwise each fix is sent on its own new thread, so
     * network delays do not hold up the callback.
     */
    private void sendLocationViaUDP(Location rawLocation) {
        if(!AppManager.getInstance().isUdpEnable(context)){
            return;
        }

        Thread thread = new Thread() {
            @Override
            public void run() {
                DatagramSocket clientSocket = null;
                try {
                    JSONObject respJson = new JSONObject();
                    respJson.put("lat", rawLocation.getLatitude());
                    respJson.put("lng", rawLocation.getLongitude());

                    // Send time, not the fix time.
                    respJson.put("tm_stmp", System.currentTimeMillis());
                    respJson.put("acc", rawLocation.getAccuracy());
                    respJson.put("alt", rawLocation.getAltitude());
                    respJson.put("spd", rawLocation.getSpeed());
                    respJson.put("mock", LocationUtils.isMockLocation(context, rawLocation));
                    respJson.put("gps", LocationUtils.isGPSEnabled(context));
                    respJson.put("net", LocationUtils.isNetworkEnabled(context));
                    respJson.put("bat_lvl", Utils.getBatteryLevel(context));
                    respJson.put("d_acc", 1);


                    JSONObject finalJson = new JSONObject();
                    finalJson.put("device_type", Dependencies.getDeviceType(context));
                    finalJson.put("fleet_id", Dependencies.getFleetId(context));
                    finalJson.put("flag", 0);
                    finalJson.put("data", respJson);


                    String dataString = finalJson.toString();

                    // A new socket per packet, closed in finally even when the send throws.
                    clientSocket = new DatagramSocket();
                    InetAddress ipAddress = InetAddress.getByName("udp.locationrelay.example");
                    int PORT = 8015;
                    int BUFF_SIZE = dataString.length();
                    byte[] reply = dataString.getBytes();
                    DatagramPacket sendPacket = new DatagramPacket(reply, BUFF_SIZE, ipAddress, PORT);
                    clientSocket.send(sendPacket);
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    if(clientSocket != null){
                        clientSocket.close();
                    }
                }
            }
        };

        thread.start();

    }

    /**
     * Disconnecting first means a repeated call does not leave an earlier connection running.
     */
    private void connectGPSListener(Context context) {
        Log.e(TAG, "connectGPSListener");
        disconnectGPSListener();
        try {
            initializeGPSForegroundLocationFetcher(context);
            gpsForegroundLocationFetcher.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors from destroy are only printed, so callers continue with reconnecting or resetting.
     */
    private void disconnectGPSListener() {
        Log.e(TAG, "disconnectGPSListener");
        try {
            if (gpsForegroundLocationFetcher != null) {
                gpsForegroundLocationFetcher.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The previous point is lastSavedLocation, or the saved preference point when that is null. A
     * segment is added only if both previous coordinates are nonzero; after stop has saved 0,0,
     * the first accepted fix only becomes the new base.
     */
    private synchronized void drawLocationChanged(Location location) {
        android.util.Log.e(TAG, "drawLocationChanged");
        try {
            LatLng currLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            LatLng oldLatLng;
            if (lastSavedLocation != null) {
                oldLatLng = new LatLng(lastSavedLocation.getLatitude(), lastSavedLocation.getLongitude());
            } else {
                oldLatLng = getSavedLatLngFromSP(context);
            }
            if (Utils.compareDouble(oldLatLng.latitude, 0) != 0 && Utils.compareDouble(oldLatLng.longitude, 0) != 0) {
                LocationUtils.LAST_FILTERED_LAT = location.getLatitude();
                LocationUtils.LAST_FILTERED_LONG = location.getLongitude();
                addLatLngPathToDistance(oldLatLng, currLatLng, location);
            }
            // Updated even when no segment was added, so the next segment starts from this fix.
            lastSavedLocation = location;
            lastGoodLocationTime = System.currentTimeMillis();
            saveData(context, lastSavedLocation, lastGoodLocationTime);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logFilteredLatLng(double lat, double lng) {
    }

    // Reconnects the GPS listener after a 3 second delay
    private void reconnectGPSHandler() {
        Log.e(TAG, "reconnectGPSHandler");
        disconnectGPSListener();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        new Handler().postDelayed(() -> connectGPSListener(context), 3 * 1000);
    }

    private void logLocationReceive(Location location) {
    }

    private void logLocationInsert() {
    }

    /**
     * Records the segment between two accepted points. Short segments count at once; long ones are
     * stored incomplete and left to the directions route.
     */
    private synchronized void addLatLngPathToDistance(LatLng oldLatLng, LatLng currentLatLng, Location location) {
        Log.e(TAG, "addLatLngPathToDistance");
        try {
            double displacementToCompare = MapUtils.distanceInMeters(oldLatLng, currentLatLng);
            AppManager.getInstance().updateTaskStatus(currentLatLng);
            boolean isMock = LocationUtils.isMockLocation(context, location);
            boolean isOnline = NetworkUtils.isDeviceOnline(context);
            boolean isGpsOn = LocationUtils.isGPSEnabled(context);
            int batteryLevel = Utils.getBatteryLevel(context);

            // Under 200 m: stored with both flags 0 only if updateTotalDistance accepted it, so a
            // duplicate or out-of-range segment is neither counted nor stored.
            if (Utils.compareDouble(displacementToCompare, MAX_DISPLACEMENT_THRESHOLD) == -1) {
                if (updateTotalDistance(oldLatLng, currentLatLng, displacementToCompare)) {
                    DatabaseMM.getInstance(context).insertCurrentPathItem(
                            -1,
                            oldLatLng.latitude,
                            oldLatLng.longitude,
                            currentLatLng.latitude,
                            currentLatLng.longitude,
                            displacementToCompare,
                            0,
                            0,
                            System.currentTimeMillis(),
                            isMock ? 1 : 0,
                            lastSavedLocation != null && lastSavedLocation.hasAccuracy() ? lastSavedLocation.getAccuracy() : -1,
                            isGpsOn ? 1 : 0,
                            0.0,
                            lastSavedLocation != null && lastSavedLocation.hasAltitude() ? lastSavedLocation.getAltitude() : -1,
                            isOnline ? 1 : 0,
                            batteryLevel,
                            lastSavedLocation != null && lastSavedLocation.hasBearing() ? lastSavedLocation.getBearing() : 0
                    );
                    PathUploadReceiver.retrievePaths(context, false, null);
                    logLocationInsert();
                    logFilteredLatLng(oldLatLng.latitude, oldLatLng.longitude);
                }
            } else {
                // 200 m or more: stored with both flags 1 and not counted yet. Example: a 350 m
                // jump waits here for setDirectionTask, and its returned id links the route pieces
                // to it.
                long id = DatabaseMM.getInstance(context).insertCurrentPathItem(
                        -1,
                        oldLatLng.latitude,
                        oldLatLng.longitude,
                        currentLatLng.latitude,
                        currentLatLng.longitude,
                        displacementToCompare,
                        1,
                        1,
                        System.currentTimeMillis(),
                        isMock ? 1 : 0,
                        lastSavedLocation.hasAccuracy() ? lastSavedLocation.getAccuracy() : -1,
                        isGpsOn ? 1 : 0,
                        0.0,
                        lastSavedLocation.hasAltitude() ? lastSavedLocation.getAltitude() : -1,
                        isOnline ? 1 : 0,
                        batteryLevel,
                        lastSavedLocation != null && lastSavedLocation.hasBearing() ? lastSavedLocation.getBearing() : 0
                );
                // Offline, the item stays stored incomplete and no distance is added.
                if (NetworkUtils.isDeviceOnline(context)) {
                    setDirectionTask(oldLatLng, currentLatLng, displacementToCompare, id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setDirectionTask(LatLng oldLatLng, LatLng currentLatLng, double displacementToCompare, long id) {
        LatLng source = oldLatLng;
        LatLng destination = currentLatLng;
        // Any coordinate exactly 0 is treated as missing and no route is requested.
        if (source.latitude == 0 || source.longitude == 0 || destination.latitude == 0 || destination.longitude == 0) {
            return;
        }
        GAPIDirections.getInstance().getPathFromDirection(context, source, destination, new ApiCallBack<DirectionData.Path>() {
            @Override
            public void onDataObtained(DirectionData.Path path) {
                // A route without points only triggers upload retrieval; no distance is added.
                if (path != null && Utils.hasData(path.getPoints())) {
                    updateGAPIDistance(path, displacementToCompare, oldLatLng, currentLatLng, id);
                } else {
                    PathUploadReceiver.retrievePaths(context, false, null);
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                AppManager.getInstance().logFirebaseEvent(context, "api_fail_junglemaps_directions");
                PathUploadReceiver.retrievePaths(context, false, null);
            }
        });
    }

    /**
     * Counts a segment only if it is between 0 and 20001 m exclusive, the total is under 200001
     * and the pair is new. Example: total 1500 plus segment 120 gives 1620, which is then saved.
     */
    private synchronized boolean updateTotalDistance(LatLng oldLatLng, LatLng currentLatLng, double displacementToCompare) {
        Log.e(TAG, "updateTotalDistance");
        boolean status = true;
        if (displacementToCompare > 0 && displacementToCompare < 20001) {

            LatLngPair latLngPair = new LatLngPair(oldLatLng, currentLatLng, displacementToCompare);
            if (deltaLatLngPairs == null) {
                deltaLatLngPairs = new ArrayList<>();
            }
            if (!deltaLatLngPairs.contains(latLngPair) &&
                    totalDistance < 200001) {
                totalDistance += displacementToCompare;
                deltaLatLngPairs.add(latLngPair);
                lastGoodLocationTime = System.currentTimeMillis();
                saveData(context, lastSavedLocation, lastGoodLocationTime);
                status = true;
            } else {
                status = false;
            }
        } else {
            status = false;
        }
        return status;
    }

    private synchronized void updateGAPIDistance(DirectionData.Path path,
                                                 double displacementToCompare, LatLng oldLatLng, LatLng currentLatLng, long id) {
        Log.e(TAG, "updateGAPIDistance");
        try {
            double distanceOfPath = path.getDistance().doubleValue();
            // A route length of 0 becomes infinite so it fails the ratio test below and the
            // straight distance is used.
            if (distanceOfPath == 0) {
                distanceOfPath = Double.MAX_VALUE;
            } else {
                distanceOfPath = path.getDistance().doubleValue();
            }
            Log.e(TAG, "distanceOfPath:" + distanceOfPath);
            Log.e(TAG, "displacementToCompare:" + displacementToCompare);
            Log.e(TAG, "comaprisoin:" + Utils.compareDouble(distanceOfPath, displacementToCompare * 1.5));
            // Routes over 1.5 times the straight distance throw into the catch. Example: straight
            // 300 m, route 420 m counts 420; route 500 m falls back to 300.
            if (Utils.compareDouble(distanceOfPath, displacementToCompare * 1.5) > 0) {
                throw new Exception();
            }

            if (updateTotalDistance(oldLatLng, currentLatLng, distanceOfPath)) {
                List<LatLng> points = MapUtils.decodeDirectionsPolyline(path.getPoints());
                final PolylineOptions temp = new PolylineOptions();
                // Each consecutive pair of decoded points is stored as a child item under id, with
                // fixed metadata values.
                for (int i = 0; i < points.size() - 1; i++) {
                    LatLng origin = points.get(i);
                    LatLng dest = points.get(i + 1);
                    temp.add(new LatLng[]{
                            new LatLng(origin.latitude, origin.longitude),
                            new LatLng(dest.latitude, dest.longitude)});
                    DatabaseMM.getInstance(context).insertCurrentPathItem(
                            id,
                            origin.latitude,
                            origin.longitude,
                            dest.latitude,
                            dest.longitude,
                            MapUtils.distanceInMeters(origin, dest),
                            0,
                            0,
                            System.currentTimeMillis(),
                            0,
                            10,
                            LocationUtils.isGPSEnabled(context) ? 1 : 0,
                            14,
                            10,
                            NetworkUtils.isDeviceOnline(context) ? 1 : 0,
                            Utils.getBatteryLevel(context),
                            lastSavedLocation != null && lastSavedLocation.hasBearing() ? lastSavedLocation.getBearing() : 0);
                    logFilteredLatLng(origin.latitude, origin.longitude);
                }
                // Marks the parent item complete once its route pieces are stored.
                DatabaseMM.getInstance(context).updateCurrentPathItemSectionIncomplete(id, 0);
                PathUploadReceiver.retrievePaths(context, false, null);
                logLocationInsert();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Also reached by any other exception above; the straight distance is counted and the
            // parent marked complete without a route.
            if (updateTotalDistance(oldLatLng, currentLatLng, displacementToCompare)) {
                DatabaseMM.getInstance(context).updateCurrentPathItemSectionIncompleteAndGooglePath(id, 0, 0);
                PathUploadReceiver.retrievePaths(context, false, null);
            }
        }
    }

    /**
     * Does nothing for a null location. The total is reconciled with storage: a larger stored
     * value is adopted, otherwise memory is written. Example: memory 900, storage 1000 sets memory
     * to 1000 and writes nothing.
     */
    private void saveData(final Context context, Location location, long timeOfLastGoodLocation) {
        Log.e(TAG, "saveData");
        if (location != null) {
            saveLatLngToSP(context, location.getLatitude(), location.getLongitude());
            final double TotalDistanceFromSP = getTotalDistanceFromSP(context);
            if (totalDistance < TotalDistanceFromSP) {
                totalDistance = TotalDistanceFromSP;
            } else {
                saveTotalDistanceToSP(context, totalDistance);
            }
            saveLastLocationTimeToSP(context, timeOfLastGoodLocation);
        }
    }

    /**
     * Input comes from Location.bearingTo, -180 to 180. Examples: 45 gives 45, 135 gives 315, -90
     * gives 180.
     */
    private float convertTo360Form(float bearingTo) {
        if (bearingTo == 0) {
            return 0;
        } else if (bearingTo > 0) {
            if (bearingTo < 90) {
                return 90 - bearingTo;
            } else {
                return 450 - bearingTo;
            }
        } else { // bearingTo < 0
            return 90 + (-1 * bearingTo);
        }

    }
}
