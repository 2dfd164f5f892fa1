@file:JvmName("TextUtils")
@file:JvmMultifileClass

package obvalin.utility

import android.widget.EditText
import android.widget.TextView

/**
 * Return true if the text view is null or if its text is empty.
 */
fun isEmpty(textView: TextView?): Boolean =
    textView == null || textView.text.toString().isEmpty()

/**
 * Returns true if the edit text is null or if its text is empty.
 */
fun isEmpty(editText: EditText?): Boolean =
    editText == null || editText.text.toString().isEmpty()

/**
 * Also returns false for the literal text "null", which is treated like an empty value.
 */
fun isNotEmpty(mString: String?): Boolean =
    mString != null && mString.length != 0 && "null" != mString
