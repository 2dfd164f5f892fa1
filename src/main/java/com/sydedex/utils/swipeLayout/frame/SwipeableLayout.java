/*
 * A FrameLayout with nothing added: no touch or swipe handling is defined here. Each constructor
 * forwards to FrameLayout, and the AttributeSet ones serve XML inflation.
 */
package com.sydedex.utils.swipeLayout.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around the image of the full-screen image viewer.
 */
public class SwipeableLayout extends FrameLayout {

    public SwipeableLayout(Context context) {
        super(context);
    }

    public SwipeableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
