/*
 * Gates ViewPager's touch handling on one flag that setPagingEnabled can flip at any time; page
 * changes made in code don't pass through these overrides.
 */
package com.lanrono.blinkandroid.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping between pages can be turned off; pages can still be set in code.
 */
public class CustomPagingViewPager extends ViewPager {
    private boolean mPagingEnabled = true;

    public CustomPagingViewPager(Context context) {
        super(context);
    }

    public CustomPagingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuits so ViewPager never sees the event when paging is off; returning false
        // leaves touches to the child pages or lets them go unconsumed.
        return mPagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mPagingEnabled && super.onTouchEvent(event);
    }
}
