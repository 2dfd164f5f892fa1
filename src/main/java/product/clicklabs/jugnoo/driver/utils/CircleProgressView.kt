/*
 * Draws a circular progress ring: a full track in the translucent theme color, with an arc in the
 * solid theme color on top that grows clockwise from the top. onLayout sizes the shared rectangle.
 * startAnimation runs a ValueAnimator whose frames set the sweep and request a redraw. onDraw then
 * paints both arcs from that state.
 */
package product.clicklabs.jugnoo.driver.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import product.clicklabs.jugnoo.driver.R

class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = 10.5f

    private val themeColorString:String
    init {
        // Each color is turned into "#"-prefixed hex text and parsed back by the paints below, so
        // both init blocks must run before the paint initializers; declaration order ensures this.
        themeColorString = "#"+Integer.toHexString(
                resources.getColor(R.color.themeColor))
    }

    private val themeColorStringAlpha:String
    init {
        themeColorStringAlpha = "#"+Integer.toHexString(
                resources.getColor(R.color.themeColorAlpha))
    }

    private val circlePaint:Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(themeColorStringAlpha)
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressView.strokeWidth
    }

    private val progressPaint:Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(themeColorString)
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressView.strokeWidth
    }

    /**
     * Android arcs put 0 degrees at three o'clock and sweep clockwise, so -90 starts the arc at
     * the top; newAngle is the sweep length.
     */
    private var currentAngle = -90.0f
    private var newAngle = 0.0f
    private var rectProgress = RectF()

    private var mEngId: String? = null

    private var animator:ValueAnimator? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, this.left, this.top, this.right, this.bottom)
        // Insets the rectangle by strokeWidth on every side in local coordinates so the stroke is
        // not clipped; a 200-pixel-wide view gives left 10.5 and right 189.5.
        rectProgress.left = 0.0f + strokeWidth
        rectProgress.top = 0.0f + strokeWidth
        rectProgress.right = (right - left) - strokeWidth
        rectProgress.bottom = (bottom - top) - strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(rectProgress, 0.0f, 360.0f, false, circlePaint)
        canvas.drawArc(rectProgress, currentAngle, newAngle, false, progressPaint)
    }

    fun startAnimation(duration:Long, engId:String){
        if (duration < 0) {
            return
        }

        // When an animator already exists and the id is the same, the running animation is left
        // alone instead of restarting.
        if(animator != null && mEngId != null && engId == mEngId){
            return
        } else {
            mEngId = engId
            animator = ValueAnimator.ofFloat(0f, 360f)

            animator?.apply {
                setDuration(duration)
                addUpdateListener {
                    newAngle = animatedValue as Float
                    invalidate()
                }
                start()
            }
        }
    }
}
