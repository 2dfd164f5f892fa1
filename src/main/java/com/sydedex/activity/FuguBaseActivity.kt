/*
 * Helpers shared by the chat screens: a table of folders for shared files, a formatter for server
 * times, and a base Activity. Its setToolbar makes a layout toolbar the action bar, with an up
 * arrow that acts like Back.
 */
package com.sydedex.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** The folder, in the app's Hippo folder, that each kind of shared file is kept in. */
val FOLDER_TYPE: Map<String, String> = mapOf("image" to "Images", "video" to "Videos", "audio" to "Audio", "file" to "Documents")

/** A server time ("2026-07-30T09:05:00Z", UTC) as this device shows it: "30 Jul, 09:05". */
fun chatTime(dateTime: String?): String {
    // Locale.US keeps the fixed pattern parseable whatever the device language. A new formatter is
    // made on each call.
    val server = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
    server.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        // A null or malformed time throws inside the try, and the raw text is returned instead
        // (empty for null).
        SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault()).format(server.parse(dateTime ?: "")!!)
    } catch (e: Exception) {
        dateTime ?: ""
    }
}

/**
 * The chat screens' base: a toolbar of the layout as the action bar, with the title and a way back.
 */
open class FuguBaseActivity : AppCompatActivity() {

    fun setToolbar(toolbar: Toolbar, title: String) {
        setSupportActionBar(toolbar)
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
