/*
 * Started service that posts a non-dismissable notification for a running call and records the
 * call in a process-wide object. onStartCommand creates a random muid and stores the userId extra.
 * onDestroy cancels the same notification id and clears both values, so they are non-null only
 * while the service runs.
 */
package com.sydedex.calling.confcall

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.sydedex.HippoConfig
import com.sydedex.R
import java.util.UUID

/**
 * Shows that a call is going on, from HippoConfig.startCall until HungUpBroadcast stops it.
 */
class OngoingCallService : Service() {

    /** The running call: its id and who placed it, as the hang-up names them. */
    object NotificationServiceState {
        var muid: String? = null
        var authObj: String? = null
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start replaces the previous id, so a second start while the service runs gives a
        // new muid and reposts the same notification.
        NotificationServiceState.muid = UUID.randomUUID().toString()
        NotificationServiceState.authObj = intent?.getStringExtra("userId")
        val notification = NotificationCompat.Builder(this, HippoConfig.notificationChannel(this))
            .setSmallIcon(android.R.drawable.stat_sys_phone_call)
            .setContentTitle(getString(R.string.hippo_ongoing_call))
            .setContentText(intent?.getStringExtra("name"))
            .setOngoing(true)
            .build()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFICATION_ID, notification)
        // Not recreated after the system kills it; only a new start brings it back.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        NotificationServiceState.muid = null
        NotificationServiceState.authObj = null
        super.onDestroy()
    }

    companion object {
        /**
         * A fixed id, so that onDestroy can cancel what onStartCommand posted.
         */
        const val NOTIFICATION_ID = 1003
    }
}
