package com.evdedex.lp_structured_content.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that takes the height of its tallest page when its height is not exact.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param widthMeasureSpec  horizontal space requirements as imposed by the parent.
     *                          The requirements are encoded as per {@link MeasureSpec}.
     * @param heightMeasureSpec vertical space requirements as imposed by the parent.
     *                          The requirements are encoded as per {@link MeasureSpec}.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a non-exact height is replaced by the tallest page's height; an EXACTLY height is
        // passed through as is.
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (mode == View.MeasureSpec.UNSPECIFIED || mode == View.MeasureSpec.AT_MOST) {
            // First pass sets the measured width used below to size each page.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int h = 0;
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                // Each child is given the page width fraction from the adapter for its position.
                // The adapter must not be null here.
                float width = getAdapter().getPageWidth(i);
                // Height is UNSPECIFIED so each page reports its natural height.
                child.measure(View.MeasureSpec.makeMeasureSpec((int) ((getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) * width), View.MeasureSpec.getMode(widthMeasureSpec)), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int childHeight = child.getMeasuredHeight();
                if (childHeight > h) {
                    h = childHeight;
                }
            }
            // With no children the height becomes 0.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
