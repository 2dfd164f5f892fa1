/*
 * A custom View that only draws one vertical dashed line, from top to bottom at its horizontal
 * centre, in the separator colour.
 */
package obvalin.plugin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import obvalin.agent.sdk.R;

/**
 * A dotted line down the middle of the view, linking one task to the next.
 */
public class DividerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are scaled by screen density, so on a density-3 screen the line is 6 px thick,
        // with 12 px dashes and 12 px gaps.
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(ContextCompat.getColor(context, R.color.separator));
        paint.setStrokeWidth(2 * density);
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The centre is recomputed on every draw, so the line follows any change in size.
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
    }
}
