/*
 * Runs CircleTransform first, then strokes a white ring just inside the circle's edge. When the
 * round image isn't mutable, it works on a mutable ARGB_8888 copy and recycles the original.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Crops an image to a circle and rings it with a white border a twentieth of its size wide.
 */
public class RoundBorderTransform implements Transformation {

    private final CircleTransform circle = new CircleTransform();

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap round = circle.transform(source);
        int size = round.getWidth();
        // A 200-pixel image gets a 10-pixel border. Below 20 pixels the width stays at 1.
        float border = Math.max(1f, size / 20f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        paint.setColor(Color.WHITE);
        Bitmap bitmap = round.isMutable() ? round : round.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        float radius = size / 2f;
        // A stroke is centred on its path, so the radius shrinks by half the width to keep the
        // whole ring inside the bitmap.
        canvas.drawCircle(radius, radius, radius - border / 2f, paint);
        if (bitmap != round) {
            round.recycle();
        }
        return bitmap;
    }

    @Override
    public String key() {
        return "round_border";
    }
}
