/*
 * Nothing beyond ProgressBar: the constructors forward unchanged. Whether it spins indefinitely
 * depends on the style or indeterminate attribute given in XML.
 */
package com.sydedex.utils.loadingBox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate wheel shown while a page, file or list is loading.
 */
public class ProgressWheel extends ProgressBar {

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
