/*
 * Plain RelativeLayout subclass with no behaviour of its own; the three constructors let layouts
 * inflate it and let code create it.
 */
package com.sydedex.customLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that holds a message bubble in the chat row layouts.
 */
public class ChatRelativeLayout extends RelativeLayout {

    public ChatRelativeLayout(Context context) {
        super(context);
    }

    /**
     * The constructor that XML inflation calls.
     */
    public ChatRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
