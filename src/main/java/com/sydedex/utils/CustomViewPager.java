/*
 * Pure pass-through subclass: both constructors forward to ViewPager unchanged, and the
 * AttributeSet one is the one inflation uses from XML.
 */
package com.sydedex.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the channel pager screens. ViewPager has no constructor with a default style, so
 * there are two constructors only.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
