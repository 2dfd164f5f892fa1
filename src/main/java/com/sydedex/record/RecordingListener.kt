/*
 * Callback pair through which a recorder reports its outcome: a finished file or a failure.
 */
package com.sydedex.record

/**
 * Hears how a voice recording of RecordingUtil ended: the file and its size in bytes, or an error.
 */
interface RecordingListener {
    fun onRecordedFile(path: String, size: Long)
    fun onRecordFileError()
}
