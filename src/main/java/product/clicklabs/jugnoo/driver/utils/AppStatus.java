/*
 * Lazily created singleton that answers whether an active network is connected; it keeps no state,
 * so only isOnline reads the context.
 */
package product.clicklabs.jugnoo.driver.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection, through the ConnectivityManager.
 */
public class AppStatus {

    private static AppStatus instance;

    private AppStatus() {
    }

    public static synchronized AppStatus getInstance(Context context) {
        if (instance == null) {
            instance = new AppStatus();
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public boolean isOnline(Context context) {
        // A missing connectivity service, no active network, or any exception all count as
        // offline.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
