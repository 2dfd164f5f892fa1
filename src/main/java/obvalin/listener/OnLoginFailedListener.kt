/*
 * Reports a login failure with an integer type and nullable message.
 */
package obvalin.listener

interface OnLoginFailedListener {
    fun onLoginFailed(type: Int, message: String?)
}
