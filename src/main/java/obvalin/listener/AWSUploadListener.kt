/*
 * Callback interface that an uploader calls once the upload ends.
 */
package obvalin.listener

/**
 * The end of a file upload: the file's public URL, or why it failed.
 */
interface AWSUploadListener {
    fun onUploaded(url: String)
    fun onError(message: String?)
}
