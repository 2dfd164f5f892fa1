/*
 * Restarts the location update service through AppManager when a broadcast arrives, but only if
 * Dependencies returns an access token that is non-blank after trimming. Exceptions from that
 * check or the restart are printed rather than rethrown.
 */
package obvalin.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import obvalin.appdata.AppManager
import obvalin.appdata.Dependencies
import obvalin.utility.Log

class BootCompletedReceiver : BroadcastReceiver() {
    internal val TAG = BootCompletedReceiver::class.java.name


    override fun onReceive(context: Context, intent: Intent) {
        Log.w(TAG, "====starting service...")
        try {
            if (Dependencies.getAccessToken(context).trim().isNotEmpty()) {
                Log.w(TAG, "==== service started")
                AppManager.getInstance().restartLocationUpdateService(context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
