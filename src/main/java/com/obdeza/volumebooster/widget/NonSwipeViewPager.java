/*
 * A ViewPager whose touch handlers both return false, so drags are neither taken from child views
 * nor able to move the pager.
 */
package com.obdeza.volumebooster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipes; pages change only through setCurrentItem.
 */
public class NonSwipeViewPager extends ViewPager {

    public NonSwipeViewPager(Context context) {
        super(context);
    }

    public NonSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves every touch to the child pages, such as their scrolling lists.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Declines the touch stream, so ViewPager's drag-to-page handling never runs.
        return false;
    }
}
