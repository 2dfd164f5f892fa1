/*
 * Draws a fixed prefix to the left of the typed text and widens the start padding by the prefix's
 * measured width, so typing begins just after it. setPrefix stores the prefix and sets the
 * padding, and onDraw paints the prefix again on every frame.
 */
package product.clicklabs.jugnoo.driver.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that draws a fixed prefix (such as a currency symbol) before what is typed; the
 * prefix is not part of the text.
 */
class PrefixedEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var prefix: String = ""
    /**
     * Read once at construction, so each setPrefix call adds its prefix width to this starting
     * padding instead of stacking on an earlier prefix's width.
     */
    private var basePaddingStart: Int = paddingLeft

    fun setPrefix(prefix: String) {
        this.prefix = prefix
        val prefixWidth = paint.measureText(prefix).toInt()
        setPadding(basePaddingStart + prefixWidth, paddingTop, paddingRight, paddingBottom)
        invalidate()
    }

    fun getPrefix(): String = prefix

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (prefix.isNotEmpty()) {
            paint.color = currentTextColor
            canvas.drawText(prefix, basePaddingStart.toFloat() + scrollX, getLineBounds(0, null).toFloat(), paint)
        }
    }
}
