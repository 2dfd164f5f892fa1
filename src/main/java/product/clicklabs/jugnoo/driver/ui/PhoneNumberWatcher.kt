/*
 * Watches phone number input and removes a leading zero by rewriting the edtPhoneNo field without
 * its first character, then shows a toast saying the number must not start with zero. When the
 * watcher is attached to that same field, setText runs it again, so "007" becomes "07" and then
 * "7", with one toast per removed zero.
 */
package product.clicklabs.jugnoo.driver.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast

import product.clicklabs.jugnoo.driver.R

/**
 * Strips a leading zero from the phone number field and tells the user
 * that the number should not start with zero.
 */
internal class PhoneNumberWatcher(private val view: View, private val fragment: LoginFragment) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is treated as empty text, which leaves the field unchanged.
        val string = s?.toString() ?: ""
        if (string.startsWith("0")) {
            // For example, "0123" becomes "123", and a lone "0" becomes empty.
            if (string.length > 1) {
                view.findViewById<EditText>(R.id.edtPhoneNo)
                    .setText(string.substring(1))
            } else {
                view.findViewById<EditText>(R.id.edtPhoneNo)
                    .setText("")
            }

            Toast.makeText(
                fragment.parentActivity,
                view.context.getString(R.string.login_screen_alert_number_should_not_start_with_zero),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
