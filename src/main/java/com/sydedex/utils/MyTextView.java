/*
 * An AppCompatTextView with no changes: each constructor forwards its arguments, keeping
 * AppCompat's tinting and text features. The AttributeSet forms are what XML inflation calls.
 */
package com.sydedex.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the multi-selection message row.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
