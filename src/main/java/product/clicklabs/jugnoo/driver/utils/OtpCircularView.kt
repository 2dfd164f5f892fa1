/*
 * Custom view that draws a full background ring and, over it, a round-capped arc starting at
 * twelve o'clock whose sweep is progress percent of 360°. Setting progress clamps it to 0–100 and
 * redraws. setProgressWithAnimation drives that same setter from a ValueAnimator, first cancelling
 * any animation still running, and detaching from the window cancels it too.
 */
package product.clicklabs.jugnoo.driver.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import product.clicklabs.jugnoo.driver.R

/**
 * A ring that fills clockwise from the top to show a share from 0 to 100, e.g. the days left of
 * an offer.
 */
class OtpCircularView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidthPx = Utils.dpToPx(context, 4f).toFloat()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        color = ContextCompat.getColor(context, R.color.driver_core_ring_background)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.driver_core_ring_progress)
    }
    private val oval = RectF()
    /**
     * Holds at most one running animation, so a new target or a detach can stop the old one before
     * it writes progress again.
     */
    private var animator: ValueAnimator? = null

    /** The share shown, 0 to 100. */
    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    /** Moves the ring from its current share to the given one over the duration, in ms. */
    fun setProgressWithAnimation(progress: Float, duration: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(this.progress, progress.coerceIn(0f, 100f)).apply {
            this.duration = duration.toLong()
            addUpdateListener { this@OtpCircularView.progress = it.animatedValue as Float }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the ring
        // inside the view. Example: 4dp at density 2 is 8px, giving a 4px inset.
        val inset = strokeWidthPx / 2
        oval.set(inset, inset, width - inset, height - inset)
        canvas.drawOval(oval, backgroundPaint)
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, progressPaint)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
