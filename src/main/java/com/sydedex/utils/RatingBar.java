/*
 * Shares its simple name with android.widget.RatingBar, so imports decide which one a file gets.
 * This one only forwards its constructors to AppCompatRatingBar.
 */
package com.sydedex.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star rating bar of the feedback dialog.
 */
public class RatingBar extends AppCompatRatingBar {

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
