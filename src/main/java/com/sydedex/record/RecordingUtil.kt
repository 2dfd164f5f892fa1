/*
 * Records microphone audio into a timestamped AAC file in the public Music directory and reports
 * the result through a RecordingListener. startRecording checks permissions first; when they are
 * missing it only requests them, and the recording begins later when onPermissionsGranted calls
 * startRecording again. The recorder, the output file and isRecordStarted are shared by the start,
 * stop and cancel paths. stopRecording reports the file path and size, while cancelRecording
 * releases the recorder without reporting the file.
 */
package com.sydedex.record

import android.Manifest
import android.app.Activity
import android.media.MediaRecorder
import android.os.Build
import android.os.Environment
import android.util.Log

import com.sydedex.R
import com.sydedex.langs.Restring
import com.sydedex.utils.easypermissions.AppSettingsDialog
import com.sydedex.utils.easypermissions.EasyPermissions

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordingUtil(
    var activity: Activity, var recordingListener: RecordingListener
) : EasyPermissions.PermissionCallbacks {
    val TAG = "MediaRecording"
    /**
     * stopRecording and cancelRecording touch recorder only while this is true, so calling them
     * before any successful start does nothing instead of reading an uninitialized lateinit.
     */
    var isRecordStarted = false
    /**
     * Reading recorder or audiofile before startRecording assigns them throws
     * UninitializedPropertyAccessException; each start replaces both.
     */
    lateinit var recorder: MediaRecorder
    lateinit var audiofile: File

    /**
     * prepare and start failures are rethrown after the recorder is released, so callers,
     * including onPermissionsGranted, must handle them.
     */
    @Throws(IOException::class)
    fun startRecording() {
        if (hasPermission()) {
            // Names have the form AUD_yyyyMMdd_HHmmss.aac, so two starts within the same second
            // produce the same path.
            val timeStamp: String =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
            //just checking if device has storage
            try {
                if (false) {
                    throw IOException()
                }
                audiofile = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath
                            + "/AUD_" + timeStamp + ".aac"
                )
            } catch (e: IOException) {
                Log.e(TAG, "external storage access error")
                return
            }
            recorder = MediaRecorder()
            // MediaRecorder requires this order: audio source, then output format, then encoder,
            // then output file, all before prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setOutputFile(audiofile.absolutePath)
            try {
                recorder.prepare()
                recorder.start()
            } catch (e: Exception) {
                recorder.release()
                throw e
            }
            // Set only after start succeeds, so a failed prepare or start leaves the flag false.
            isRecordStarted = true
        }
    }

    fun stopRecording() {
        if (isRecordStarted) {
            try {
                recorder.stop()
            } catch (e: RuntimeException) {
                recorder.release()
                isRecordStarted = false
                recordingListener.onRecordFileError()
                return
            }
            recorder.release()
            // audiofile is a non-null lateinit, so this check always passes and its else branch
            // is never reached.
            if (audiofile != null) {
                val path: String = audiofile.getAbsolutePath()
                // Size is in bytes, read after release so the file has been written out.
                var size: Long = audiofile.length()
                recordingListener.onRecordedFile(path, size)
            } else {
                recordingListener.onRecordFileError()
            }
            isRecordStarted = false
        }
    }

    /**
     * Errors from stop, such as on a very short recording, are swallowed; the file is not reported,
     * the recorder is released and isRecordStarted is cleared.
     */
    fun cancelRecording() {
        if (isRecordStarted) {
            try {
                recorder.stop()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            recorder.release()
            isRecordStarted = false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this object.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // startRecording checks all permissions again and requests any that are still missing.
        startRecording()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // The settings dialog is shown only when a permission is permanently denied; a plain
        // denial does nothing more.
        if (EasyPermissions.somePermissionPermanentlyDenied(
                activity,
                perms
            )
        ) {
            AppSettingsDialog.Builder(activity)
                .setIsManageStoragePermission(0)
                .build()
                .show()
        }
    }

    private fun hasPermission(): Boolean {
        // On SDK 33 and above only RECORD_AUDIO is checked; older versions also need both storage
        // permissions.
        val perms = if (Build.VERSION.SDK_INT >= 33)
        {
            EasyPermissions.hasPermissions(
                activity,
                Manifest.permission.RECORD_AUDIO
            )
        } else {
            EasyPermissions.hasPermissions(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
        }
        if (perms) {
            return true
        } else {
            if (Build.VERSION.SDK_INT >= 33)
            {
                // Both branches use request code 123 and the same rationale string.
                EasyPermissions.requestPermissions(
                    activity,
                    Restring.getString(activity, R.string.vw_rationale_storage),
                    123,
                    Manifest.permission.RECORD_AUDIO
                )
            } else {
                EasyPermissions.requestPermissions(
                    activity,
                    Restring.getString(activity, R.string.vw_rationale_storage),
                    123,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                )
            }
        }
        // Returns false even right after a request, because the answer arrives later through
        // onRequestPermissionsResult.
        return false

    }
}
