/*
 * Writes the app's analytics events as info lines through the app's own Log wrapper, all under the
 * AppEvent tag. event logs a bare name, and requestPushReceived logs the engagement, both times
 * and the delay between them as key=value pairs on one line.
 */
package product.clicklabs.jugnoo.driver.utils

import android.content.Context

/**
 * The app's analytics events, written to the log under one tag.
 */
object FlurryEventLogger {

    private const val TAG = "AppEvent"

    @JvmStatic
    fun event(eventName: String) {
        Log.i(TAG, eventName)
    }

    /**
     * A ride request push arrived: when the request was made and when the push came, both local
     * "yyyy-MM-dd HH:mm:ss", and how long it took.
     */
    @JvmStatic
    fun requestPushReceived(context: Context, engagementId: String, requestTime: String, receivedTime: String) {
        val delayMillis = DateOperations.getTimeDifference(receivedTime, requestTime)
        Log.i(TAG, "request_push_received engagement_id=$engagementId request_time=$requestTime " +
                "received_time=$receivedTime delay_ms=$delayMillis")
    }
}
