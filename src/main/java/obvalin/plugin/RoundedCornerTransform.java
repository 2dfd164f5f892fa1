/*
 * A Picasso transformation that paints the source image onto a new bitmap through a
 * rounded-rectangle shape.
 */
package obvalin.plugin;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds an image's corners, by a tenth of its shorter side, as for thumbnails.
 */
public class RoundedCornerTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // For example, a 300x200 image gets 20 px corners.
        float radius = Math.min(source.getWidth(), source.getHeight()) / 10f;
        new Canvas(bitmap).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Picasso expects the source to be recycled when a new bitmap is returned; the source is
        // not used after drawing.
        source.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // Picasso builds its cache key from this value, so a change to the rounding rule needs a
        // new key.
        return "rounded_corner";
    }
}
