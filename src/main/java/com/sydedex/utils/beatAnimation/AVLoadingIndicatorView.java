/*
 * A ProgressBar under another name, with no animation of its own. What it shows is the progress
 * style chosen in XML or the theme, and all three constructors forward unchanged.
 */
package com.sydedex.utils.beatAnimation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate indicator shown while the other side types or an image loads.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
