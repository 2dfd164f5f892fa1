/*
 * Adds nothing to FrameLayout. The three constructors forward unchanged, so stacking follows
 * FrameLayout's rule that later children draw on top.
 */
package com.sydedex.utils.swipetoshow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Row of the campaign list that holds the message content and its clear button.
 */
public class SwipeHolder extends FrameLayout {

    public SwipeHolder(Context context) {
        super(context);
    }

    public SwipeHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
