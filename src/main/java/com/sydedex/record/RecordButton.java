/*
 * AppCompatImageView subclass with no added behaviour; its three constructors let layouts inflate
 * it and let code create it.
 */
package com.sydedex.record;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Microphone button of the send-message bar.
 */
public class RecordButton extends AppCompatImageView {

    public RecordButton(Context context) {
        super(context);
    }

    /**
     * The constructor that XML inflation calls, passing the attributes from the layout.
     */
    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
