/*
 * Carries no logic of its own: a LinearLayout whose constructors forward unchanged. Orientation
 * and the placement of its child lines come entirely from the layout XML that declares it.
 */
package com.sydedex.utils.hippoHeaderBehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Header of the profile screens: holds the name and the rating or last-seen lines.
 */
public class HippoHeaderView extends LinearLayout {

    public HippoHeaderView(Context context) {
        super(context);
    }

    public HippoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HippoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
