/*
 * Passes on the parent scroll view's scroll events to a listener that receives this view, typed as
 * ScrollViewForCalander. The schedule screen uses this to match the other column's scroll
 * position.
 */
package obvalin.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The schedule editor's slot column: a ScrollViewForHoursView whose listener is told this view as
 * the source, so that it can keep the hours column beside it in step.
 */
public class ScrollViewForCalander extends ScrollViewForHoursView {

    public ScrollViewForCalander(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(final OnScrollChangedListener onScrollChangedListener) {
        // Wraps the caller's listener in the parent's listener type. The parent's source argument
        // is ignored in favour of this, so the caller gets the subclass type without a cast.
        super.setOnScrollChangedListener((who, l, t, oldl, oldt) -> onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt));
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollViewForCalander source, int l, int t, int oldl, int oldt);
    }
}
