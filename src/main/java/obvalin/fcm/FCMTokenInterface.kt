/*
 * Callback contract reporting either a received token string or a failure.
 */
package obvalin.fcm

interface FCMTokenInterface {
    fun onTokenReceived(token: String)
    fun onFailure()
}
