/*
 * Turns a LinearLayout into one PIN entry made of single-digit boxes. init collects or creates the
 * boxes, limits each to one digit, and wires focus to move forward on typing and back on delete.
 * Every text change, including clearing, recomputes the joined text and calls the listener, so it
 * also hears partial input. The box list is fixed once init finishes.
 */
package product.clicklabs.jugnoo.driver.widgets

import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import product.clicklabs.jugnoo.driver.utils.Utils
import product.clicklabs.jugnoo.driver.utils.UtilsKt

/**
 * A row of one-digit boxes for typing a PIN or OTP inside the given layout: the layout's own
 * EditTexts, or [UtilsKt.OTP_LENGTH] new ones when it has none. Typing a digit moves to the next
 * box, deleting in an empty box goes back to the previous one. After every change the listener
 * gets the digits typed so far and whether every box is filled.
 */
class PinEditTextLayout(
    private val layout: LinearLayout,
    private val listener: (String, Boolean) -> Unit
) {

    private val boxes = ArrayList<EditText>()

    init {
        // Only direct EditText children are taken, in layout order; any other children stay in the
        // layout and are ignored.
        for (i in 0 until layout.childCount) {
            (layout.getChildAt(i) as? EditText)?.let { boxes.add(it) }
        }
        if (boxes.isEmpty()) {
            // Each created box is 44dp wide with 6dp on each side, so 4 boxes take 4 × 56dp =
            // 224dp.
            val size = Utils.dpToPx(layout.context, 44f)
            val margin = Utils.dpToPx(layout.context, 6f)
            repeat(UtilsKt.OTP_LENGTH) {
                val box = EditText(layout.context)
                box.gravity = Gravity.CENTER
                layout.addView(box, LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(margin, 0, margin, 0)
                })
                boxes.add(box)
            }
        }
        boxes.forEachIndexed { index, box ->
            box.inputType = InputType.TYPE_CLASS_NUMBER
            // The length filter keeps one character per box, so pasting into an empty box keeps
            // only the first character.
            box.filters = arrayOf(InputFilter.LengthFilter(1))
            box.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Only a box that gained a digit moves focus on, so clearing a box leaves
                    // focus in place. The last box keeps focus once it is filled.
                    if (!s.isNullOrEmpty() && index < boxes.size - 1) {
                        boxes[index + 1].requestFocus()
                    }
                    notifyListener()
                }
            })
            box.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
                    && box.text.isEmpty() && index > 0) {
                    boxes[index - 1].text.clear()
                    boxes[index - 1].requestFocus()
                    true
                } else false
            }
        }
    }

    /** The digits typed so far, in box order. */
    val text: String
        get() = boxes.joinToString("") { it.text.toString() }

    private fun notifyListener() {
        val value = text
        // Complete means the joined length equals the box count, for example 4 digits in 4 boxes.
        listener(value, value.length == boxes.size)
    }

    fun setTypeface(typeface: Typeface) {
        boxes.forEach { it.typeface = typeface }
    }

    /** Puts the cursor in the first empty box, or the last box when all are filled. */
    fun requestFocus(): Boolean {
        val target = boxes.firstOrNull { it.text.isEmpty() } ?: boxes.lastOrNull()
        return target?.requestFocus() ?: false
    }
}
