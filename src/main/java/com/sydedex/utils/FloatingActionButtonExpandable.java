/*
 * A plain FrameLayout under its own name, adding nothing of its own. All three constructors
 * forward to FrameLayout, and the AttributeSet ones serve inflation from XML.
 */
package com.sydedex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that holds the floating "create" button of the channel list.
 */
public class FloatingActionButtonExpandable extends FrameLayout {

    public FloatingActionButtonExpandable(Context context) {
        super(context);
    }

    public FloatingActionButtonExpandable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButtonExpandable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
