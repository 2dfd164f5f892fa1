/*
 * A plain AppCompatImageView with every constructor forwarding unchanged. It defines no pinch or
 * zoom handling, so scaling comes only from its scaleType and the drawable it is given.
 */
package com.sydedex.utils.zoomview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows a chat image in the image dialog and the image screen.
 */
public class ZoomageView extends AppCompatImageView {

    public ZoomageView(Context context) {
        super(context);
    }

    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
