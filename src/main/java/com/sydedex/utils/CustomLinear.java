/*
 * Adds nothing to LinearLayout. The three constructors only pass their arguments through, and the
 * AttributeSet forms are what inflation calls when the view is named in XML.
 */
package com.sydedex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout used as the root of the chat screen content.
 */
public class CustomLinear extends LinearLayout {

    public CustomLinear(Context context) {
        super(context);
    }

    public CustomLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
