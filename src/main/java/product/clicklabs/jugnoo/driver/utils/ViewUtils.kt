/*
 * Top-level visibility extensions, plus null-tolerant forms named visibleView and goneView for
 * Java callers, and a gradient paint for a TextView's text.
 */
package product.clicklabs.jugnoo.driver.utils

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("visibleView")
fun visible(view: View?) {
    view?.visible()
}

@JvmName("goneView")
fun gone(view: View?) {
    view?.gone()
}

/**
 * Paints the text with a left-to-right gradient between two colour resources, over the width the
 * text takes.
 */
fun TextView.gradientText(startColorRes: Int, endColorRes: Int) {
    val width = paint.measureText(text.toString())
    // The gradient ends at (text width, text size). Empty text measures 0, so the end is held at 1
    // to keep it apart from the start.
    paint.shader = LinearGradient(
        0f, 0f, if (width > 0f) width else 1f, textSize,
        intArrayOf(ContextCompat.getColor(context, startColorRes), ContextCompat.getColor(context, endColorRes)),
        null, Shader.TileMode.CLAMP
    )
    invalidate()
}
