/*
 * Runs as a foreground service with an ongoing low-importance notification and feeds Data.latitude
 * and Data.longitude from a LocationFetcher. Each start command re-reads the rate saved in
 * Database2. The fetcher is replaced only when the saved rate differs from the one it runs at, so
 * repeated starts with the same choice leave the updates running untouched. onDestroy stops the
 * fetcher.
 */
package product.clicklabs.jugnoo.driver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Keeps the driver's position current while the app is in the background: a foreground service
 * that follows the device's location, every {@link #FAST_INTERVAL_MILLIS} while Database2's
 * fast-rate choice is "yes" and every {@link #NORMAL_INTERVAL_MILLIS} otherwise. Each fix goes to
 * {@link Data#latitude}/{@link Data#longitude} and the saved position.
 */
public class DriverLocationUpdateService extends Service implements LocationUpdate {

    public static final long FAST_INTERVAL_MILLIS = 5000;
    public static final long NORMAL_INTERVAL_MILLIS = 30000;

    private static final String CHANNEL_ID = "driver_location";
    private static final int NOTIFICATION_ID = 1021;

    private LocationFetcher locationFetcher;
    /**
     * The rate the current fetcher was created with; it is compared on each start.
     */
    private boolean fast;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called on every start before anything else, because a service started in the foreground
        // must promote itself promptly. Reusing the same id replaces the notification instead of
        // adding another.
        startForeground(NOTIFICATION_ID, buildNotification());
        boolean wantFast = Database2.YES.equalsIgnoreCase(Database2.getInstance(this).getDriverServiceFast());
        // a new start re-reads the rate, so switching between fast and normal restarts the updates
        if (locationFetcher == null || wantFast != fast) {
            if (locationFetcher != null) {
                locationFetcher.destroy();
            }
            fast = wantFast;
            locationFetcher = new LocationFetcher(this, this,
                    fast ? FAST_INTERVAL_MILLIS : NORMAL_INTERVAL_MILLIS, LocationFetcher.PRIORITY_HIGH_ACCURACY);
            locationFetcher.connect();
        }
        // START_STICKY has the system restart the service after it is killed. The intent is never
        // read, so a restart without one behaves the same.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location, int priority) {
        Data.latitude = location.getLatitude();
        Data.longitude = location.getLongitude();
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. Creating one that already exists
        // changes nothing, so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.driver_location_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_driver_core_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.driver_location_updating))
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        if (locationFetcher != null) {
            locationFetcher.destroy();
            locationFetcher = null;
        }
        super.onDestroy();
    }
}
