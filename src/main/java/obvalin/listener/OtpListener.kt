/*
 * Callback interface that a caller implements to hear the OTP check's result.
 */
package obvalin.listener

import obvalin.model.Task

/**
 * The end of a task's customer OTP check before its status changes.
 */
interface OtpListener {
    fun onOtpSuccess(task: Task)
    fun onOtpFailure()
}
