/*
 * RelativeLayout subclass with no added behaviour; its three constructors let layouts inflate it
 * and let code create it.
 */
package com.sydedex.record;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Area of the send-message bar that holds the voice recording controls.
 */
public class RecordView extends RelativeLayout {

    public RecordView(Context context) {
        super(context);
    }

    /**
     * The constructor that XML inflation calls, passing the attributes from the layout.
     */
    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
