/*
 * Adds no behavior to AppCompatAutoCompleteTextView. The constructors forward unchanged, so
 * suggestions follow the base class's own threshold rules, and the AttributeSet forms serve XML
 * inflation.
 */
package com.sydedex.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Auto-complete text field of the ticket form.
 */
public class InstantAutoComplete extends AppCompatAutoCompleteTextView {

    public InstantAutoComplete(Context context) {
        super(context);
    }

    public InstantAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstantAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
