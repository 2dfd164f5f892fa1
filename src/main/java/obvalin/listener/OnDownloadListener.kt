/*
 * Callbacks for download start, completion with a nullable output File, or failure.
 */
package obvalin.listener

import java.io.File

interface OnDownloadListener {
    fun onDownloadStartListener()
    fun onDownloadComplete(outputfile: File?)
    fun onDownloadFailed()
}
