/*
 * Scales layouts drawn for a fixed design size to the real screen. Each factor is the screen's
 * pixel count over the design's on that axis, read from the system display metrics on every call.
 * The design size lives in static fields that every constructor overwrites, so Xscale, Yscale and
 * minRatio everywhere follow the most recently built ASSL. The constructor can walk a view tree
 * once and rewrite its sizes in place, so running it twice on the same tree scales it twice.
 */
package product.clicklabs.jugnoo.driver.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scaling from a screen design of a fixed size (in pixels) to the device's screen. Xscale/Yscale
 * are the device's width/height over the design's; the constructor sets them and, when asked,
 * scales the sizes, margins, paddings and text of a view tree laid out in design pixels.
 */
public class ASSL {

    public static final int DEFAULT_DESIGN_HEIGHT = 1134;
    public static final int DEFAULT_DESIGN_WIDTH = 720;

    private static int designHeight = DEFAULT_DESIGN_HEIGHT;
    private static int designWidth = DEFAULT_DESIGN_WIDTH;

    public ASSL(Activity activity, ViewGroup rootView, int designHeight, int designWidth, boolean scaleViews) {
        ASSL.designHeight = designHeight;
        ASSL.designWidth = designWidth;
        if (scaleViews && rootView != null) {
            scaleTree(rootView, Xscale(), Yscale());
        }
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float Xscale() {
        return metrics().widthPixels / (float) designWidth;
    }

    public static float Yscale() {
        return metrics().heightPixels / (float) designHeight;
    }

    public static float minRatio() {
        return Math.min(Xscale(), Yscale());
    }

    /**
     * Only positive values are scaled; 0 and the negative MATCH_PARENT and WRAP_CONTENT constants
     * pass through unchanged. Example: 100 px at factor 1.5 becomes 150.
     */
    private static int scale(int value, float factor) {
        return value > 0 ? Math.round(value * factor) : value;
    }

    private static void scaleTree(View view, float xScale, float yScale) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = scale(params.width, xScale);
            params.height = scale(params.height, yScale);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(scale(margins.leftMargin, xScale), scale(margins.topMargin, yScale),
                        scale(margins.rightMargin, xScale), scale(margins.bottomMargin, yScale));
            }
            view.setLayoutParams(params);
        }
        view.setPadding(scale(view.getPaddingLeft(), xScale), scale(view.getPaddingTop(), yScale),
                scale(view.getPaddingRight(), xScale), scale(view.getPaddingBottom(), yScale));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Text uses the smaller factor so it fits both ways: at Xscale 1.5 and Yscale 1.2, 20
            // px text becomes 24 px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * Math.min(xScale, yScale));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleTree(group.getChildAt(i), xScale, yScale);
            }
        }
    }
}
