/*
 * Renders a drawable into a new bitmap for map markers; the design-unit overload turns its size
 * into pixels and then calls the pixel overload.
 */
package product.clicklabs.jugnoo.driver.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Map marker images drawn from a drawable at a chosen size.
 */
public class CustomMapMarkerCreator {

    /** The drawable as a bitmap of width × height pixels. */
    public static Bitmap createCustomMarkerBitmap(Activity activity, int width, int height, int resourceId) {
        // Sizes below 1 are raised to 1, as createBitmap rejects zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(activity, resourceId);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * The drawable as a bitmap of a size given in design units, scaled to the screen: by the
     * given ASSL's ratio, or by the screen density when none is given.
     */
    public static Bitmap createCustomMarkerBitmap(Activity activity, ASSL assl, float width, float height, int resourceId) {
        // The ASSL argument only chooses the branch; the ratio is the static minRatio, set by
        // whichever ASSL was built last. Example: 40 units at ratio 1.5 gives 60 px.
        float factor = assl != null ? ASSL.minRatio() : activity.getResources().getDisplayMetrics().density;
        return createCustomMarkerBitmap(activity, Math.round(width * factor), Math.round(height * factor), resourceId);
    }
}
