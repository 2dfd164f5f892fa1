/*
 * A ScrollView that reports every scroll position change to one optional listener, passing itself
 * with the new and old horizontal and vertical offsets.
 */
package obvalin.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewForHoursView extends ScrollView {

    private OnScrollChangedListener mOnScrollChangedListener;


    public ScrollViewForHoursView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollViewForHoursView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewForHoursView(Context context) {
        super(context);
    }


    public void setOnScrollChangedListener(final OnScrollChangedListener onScrollChangedListener) {
        mOnScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener, scrolling works as usual; setting a new listener replaces the old
        // one.
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }
}
