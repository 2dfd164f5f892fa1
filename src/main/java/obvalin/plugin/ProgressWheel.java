/*
 * A view that draws a 90-degree arc and, once spin is called, moves it forward every frame by
 * redrawing itself. onDraw both paints the arc and schedules the next frame, so the animation runs
 * as long as spinning stays true.
 */
package obvalin.plugin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import obvalin.agent.sdk.R;

/**
 * A loading wheel: a quarter arc in the accent colour that turns while spinning.
 */
public class ProgressWheel extends View {

    /**
     * At 60 frames a second this gives 720 degrees, or two full turns, per second.
     */
    private static final int DEGREES_PER_FRAME = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean spinning;
    private int angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.accent));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
    }

    public void spin() {
        spinning = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke width is inset on each side so the thick arc stays inside the view. With
        // a 4 px stroke on a 100 px view, the arc is drawn between 2 and 98.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 90, false, paint);
        if (spinning) {
            // Wrapping at 360 keeps angle between 0 and 348.
            angle = (angle + DEGREES_PER_FRAME) % 360;
            postInvalidateOnAnimation();
        }
    }
}
