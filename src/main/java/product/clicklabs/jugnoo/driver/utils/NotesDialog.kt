/*
 * Builds and shows an AlertDialog whose only content is a scrollable TextView of the notes, set in
 * the app's regular font. show returns the dialog. When the activity is finishing, it returns null
 * without showing anything, and the callback is never called.
 */
package product.clicklabs.jugnoo.driver.utils

import android.app.Activity
import android.app.AlertDialog
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import product.clicklabs.jugnoo.driver.R

/**
 * Shows a ride's notes (the customer's note, the merchant's message) in a dialog with an OK
 * button; the callback hears when it closes, however it is closed.
 */
class NotesDialog(private val activity: Activity, private val notes: String, private val callback: NotesCallback?) {

    interface NotesCallback {
        fun onDismiss()
    }

    fun show(): AlertDialog? {
        if (activity.isFinishing) {
            return null
        }
        val padding = Utils.dpToPx(activity, 20f)
        val textView = TextView(activity).apply {
            id = R.id.textViewNotes
            text = notes
            setPadding(padding, padding, padding, 0)
            movementMethod = ScrollingMovementMethod()
            typeface = Fonts.mavenRegular(activity)
        }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.notes)
            .setView(textView)
            .setPositiveButton(android.R.string.ok) { d, _ -> d.dismiss() }
            .create()
        // Set on dismiss rather than on the OK button, so closing with back, an outside touch or a
        // dismiss from code also reaches the callback.
        dialog.setOnDismissListener { callback?.onDismiss() }
        dialog.show()
        return dialog
    }
}
