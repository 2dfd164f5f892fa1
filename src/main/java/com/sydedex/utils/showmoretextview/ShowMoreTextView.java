/*
 * An AppCompatTextView that adds no truncation or expand logic. Its constructors forward
 * unchanged, so line limits and ellipsizing come only from XML attributes or the caller.
 */
package com.sydedex.utils.showmoretextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for an agent description on an agent card.
 */
public class ShowMoreTextView extends AppCompatTextView {

    public ShowMoreTextView(Context context) {
        super(context);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
