/*
 * Another unchanged AppCompatRatingBar, kept apart from RatingBar under its own name. All three
 * constructors forward straight to the base class, and the AttributeSet ones serve inflation from
 * XML.
 */
package com.sydedex.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star rating bar shown on an agent card.
 */
public class RatingBarMenuFeedback extends AppCompatRatingBar {

    public RatingBarMenuFeedback(Context context) {
        super(context);
    }

    public RatingBarMenuFeedback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBarMenuFeedback(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
