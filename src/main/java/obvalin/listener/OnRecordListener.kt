package obvalin.listener

/**
 * Recording lifecycle: onStart, then one of onFinish, onLessThanSecond or onCancel.
 */
interface OnRecordListener {
    fun onStart()

    /**
     * Called when recording is stopped
     *
     * @param time is the length of the recording
     */
    fun onFinish(time: Long)

    /**
     * Called when recording duration was too short
     */
    fun onLessThanSecond()

    /**
     * Called when recording was cancelled
     */
    fun onCancel()
}
