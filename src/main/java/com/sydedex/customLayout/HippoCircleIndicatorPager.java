/*
 * Draws page indicators for a ViewPager as child views of a horizontal LinearLayout. setViewPager
 * subscribes to page changes and builds one child per adapter page. Every page change and every
 * rebuild repaints all dots through selectDot. configureIndicator may be called before or after
 * setViewPager: it stores sizes and colours and, if a pager is already attached, rebuilds the dots
 * with them.
 */
package com.sydedex.customLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of round dots under a ViewPager: one dot per page, the dot of the current page in the
 * selected colour and the others in the unselected colour.
 */
public class HippoCircleIndicatorPager extends LinearLayout {

    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorMargin;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private ViewPager viewPager;

    /**
     * Kept as a field so that the same instance can be removed when the pager changes.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectDot(position);
                }
            };

    public HippoCircleIndicatorPager(Context context) {
        super(context);
        init();
    }

    public HippoCircleIndicatorPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HippoCircleIndicatorPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The same 6dp serves as width, height and the margin on each side. At density 3.0 that is
        // 18 px, so neighbouring dots sit 36 px apart.
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        indicatorWidth = size;
        indicatorHeight = size;
        indicatorMargin = size;
    }

    /**
     * Sizes are in pixels (a dot's width and height, and the space on each side of a dot); the
     * colours are colour resources.
     */
    public void configureIndicator(int indicatorWidth, int indicatorHeight, int indicatorMargin,
                                   int selectedColorRes, int unselectedColorRes) {
        this.indicatorWidth = indicatorWidth;
        this.indicatorHeight = indicatorHeight;
        this.indicatorMargin = indicatorMargin;
        this.selectedColor = ContextCompat.getColor(getContext(), selectedColorRes);
        this.unselectedColor = ContextCompat.getColor(getContext(), unselectedColorRes);
        // Without a pager there is nothing to count; setViewPager will build the dots with these
        // values.
        if (viewPager != null) {
            createDots();
        }
    }

    /**
     * Shows one dot per page of the pager's adapter and follows the pager's current page.
     */
    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager so that its page changes stop repainting these dots.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        createDots();
    }

    private void createDots() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // No adapter means no dots. The count is read only here, so a later change in the adapter
        // needs another setViewPager or configureIndicator call.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(indicatorWidth, indicatorHeight);
            params.leftMargin = indicatorMargin;
            params.rightMargin = indicatorMargin;
            addView(new View(getContext()), params);
        }
        // Marks the pager's current page at once instead of waiting for the next page change.
        selectDot(viewPager.getCurrentItem());
    }

    /**
     * A position with no dot, such as -1 or the page count, leaves every dot in the unselected
     * colour.
     */
    private void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? selectedColor : unselectedColor);
            getChildAt(i).setBackground(dot);
        }
    }
}
