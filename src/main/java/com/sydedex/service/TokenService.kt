/*
 * Replaces the device's Firebase messaging token and registers the new token with the server
 * through putUserDetails. onCreate puts the service in the foreground with the notification from
 * generateNotification. onStartCommand deletes the current token, fetches a fresh one and passes
 * it to userDetailApi, which adds device, app and user fields. The Firebase and network steps
 * finish later in listeners, after onStartCommand has already called stopSelf. LocalBinder hands
 * bound clients this service instance.
 */
package com.sydedex.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.sydedex.HippoConfig
import com.sydedex.R
import com.sydedex.calling.CommonData
import com.sydedex.model.FuguPutUserDetailsResponse
import com.sydedex.retrofit.APIError
import com.sydedex.retrofit.ResponseResolver
import com.sydedex.retrofit.RestClient
import com.sydedex.utils.HippoLog
import com.sydedex.utils.UniqueIMEIID
import java.util.HashMap

class TokenService : Service() {

    /**
     * The same id is given to the builder constructor and to setChannelId.
     */
    val CHANNEL_ONE_ID = "com.sydedex.ONE"
    private val mBinder: IBinder = LocalBinder()

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    inner class LocalBinder : Binder() {
        fun getServerInstance(): TokenService {
            return this@TokenService
        }
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // From API 34 on, the call passes an explicit foreground service type, here data sync.
            // If generateNotification returns null, the !! throws, and the catch below only prints
            // the stack trace.
            if (Build.VERSION.SDK_INT >= 34) {
                // The notification is built with notify false because startForeground posts it
                // under id 1002. The id 10002 passed to the builder is used only when notify is
                // true.
                startForeground(1002, generateNotification(this, 10002, false)!!, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                startForeground(1002, generateNotification(this, 10002, false))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // The old token is deleted first, so the fetch that follows yields a new token. The fetch
        // runs only after a successful delete, and a failed delete sends nothing.
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.i("token deleted", "deleted")
                val task1 = FirebaseMessaging.getInstance().token
                task1.addOnSuccessListener { s ->
                    if (s != null) {
                        Log.i("token----->", s)
                        userDetailApi(s)
                    } else {
                        Log.i("Token Generate Failure", " New Token Failure")
                    }
                }
            } else {
                Log.i("Delete Failure", "Failure")
            }
        }
        // Runs as soon as the listeners are registered, before they complete.
        stopSelf()
        return START_STICKY
    }

    fun userDetailApi(token: String) {
        val map: HashMap<String, Any> = HashMap()

        // If the device id is null, it is left out, as HippoConfig.putUserDetails does.
        UniqueIMEIID.getUniqueIMEIId(applicationContext)?.let { map["device_id"] = it }

        val appType = HippoConfig.getInstance().appType
        map["app_type"] = appType

        // The device type is always sent as 1.
        val deviceTypeAndroid = 1
        map["device_type"] = deviceTypeAndroid

        val version = HippoConfig.getInstance().versionName
        map["app_version"] = version

        val jsonObject = CommonData.deviceDetails(applicationContext)
        map["device_details"] = jsonObject

        // The map carries either reseller_token with reference_id, or app_secret_key, never both.
        // In the else branch a null app key makes !! throw before any request is made.
        if (HippoConfig.getmResellerToken() != null) {
            val reseller_token = HippoConfig.getmResellerToken()
            map["reseller_token"] = reseller_token!!
            map["reference_id"] = java.lang.String.valueOf(HippoConfig.getmReferenceId())
        } else {
            val appSecretKey = HippoConfig.getInstance().appKey
            map["app_secret_key"] = appSecretKey!!
        }

        // The fields added before this line are discarded on the early return.
        val appUserId = HippoConfig.getInstance().userData.userUniqueKey ?: return
        // If no user unique key is configured, nothing is sent.
        map["user_unique_key"] = appUserId

        map["device_token"] = token

        // Credentials are left out of the log
        HippoLog.e("Fugu Config sendUserDetails maps", "==${map.filterKeys { it != "app_secret_key" && it != "reseller_token" && it != "device_token" }}")


        // The outcome is only logged, and a failure is not retried.
        RestClient.getApiInterface().putUserDetails(map)
            .enqueue(object : ResponseResolver<FuguPutUserDetailsResponse>() {
                override fun success(fuguPutUserDetailsResponse: FuguPutUserDetailsResponse) {
                    Log.i("token updated", " token Updated successfully")
                }

                override fun failure(error: APIError) {
                    Log.i("api error", error.message)
                }
            })
    }

    /**
     * Builds a notification on CHANNEL_ONE_ID with the sync icon, the app name as title and the
     * current time. It posts the notification under notificationId only when notify is true and
     * always returns it for the caller. Any exception during building yields null.
     */
    fun generateNotification(context: Context, notificationId: Int, notify: Boolean): Notification? {
        try {
            val whenToSchedule = System.currentTimeMillis()
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ONE_ID)
            notificationBuilder.setAutoCancel(false)
            notificationBuilder.setSmallIcon(android.R.drawable.stat_notify_sync)
            notificationBuilder.setContentTitle(context.resources.getString(R.string.app_name))
            notificationBuilder.setChannelId(CHANNEL_ONE_ID)
            notificationBuilder.setWhen(whenToSchedule)
            val notification = notificationBuilder.build()
            if (notify) {
                notificationManager.notify(notificationId, notification)
            }
            return notification
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

}
