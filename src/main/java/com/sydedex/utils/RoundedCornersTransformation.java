/*
 * transform draws the source through a clamped bitmap shader into a rounded rectangle on a pooled
 * bitmap, leaving the corners and margin transparent. The disk cache key, equals and hashCode are
 * all built from the pixel radius and margin, so Glide reuses a cached result only for the same
 * pair.
 */
package com.sydedex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: the image with its corners rounded by the radius (dp), inset by the
 * margin (dp) on every side.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private final float radius;
    private final float margin;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        // dp become pixels once, here: 8 dp on a density 2.0 screen gives 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        this.radius = radius * density;
        this.margin = margin * density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source's size. A 100x80 source with a 4 px margin gets a rounded
        // rectangle from (4,4) to (96,76).
        int width = toTransform.getWidth(), height = toTransform.getHeight();
        Bitmap out = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // With alpha on, the margin and corners the shape does not cover stay transparent rather
        // than opaque.
        out.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return out;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("RoundedCorners" + radius + "/" + margin).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(radius) * 31 + Float.hashCode(margin);
    }
}
