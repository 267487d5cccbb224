/*
 * Moves and reshapes a FormulationHeaderView as its AppBarLayout sibling scrolls.
 * CoordinatorLayout calls onDependentViewChanged on each change to the bar. That method turns the
 * bar's offset into a 0-to-1 fraction and places the header near the bar's bottom edge. In the
 * second half of the scroll it also shifts the header's left margin, text size and inner spacing.
 * Dimensions are read once in the constructor. The collapsed flag makes elevation change only when
 * the bar reaches or leaves full collapse.
 */
package com.lanrono.blinkandroid.ui.mdv;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.widgets.FormulationHeaderView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.ViewCompat;

public class MdvScrollBehavior extends CoordinatorLayout.Behavior<FormulationHeaderView> {

    private int startMarginLeft;
    private int endMarginLeft;
    private int startMarginBottom;
    private int endMarginRight;
    private float endTextSize;
    private float startTextSize;
    private float toolbarElevation;

    private int headerMarginStart;
    private int headerMarginEnd;
    private int marginDifference;

    private boolean collapsed = false;

    private int actionBarSize;

    private final Resources resources;

    public MdvScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        resources = context.getResources();
        readActionBarSize(context);
        loadDimensions();
    }

    /**
     * Linear blend: ratio 0 gives start and ratio 1 gives end. For example, start 20, end 14 and
     * ratio 0.5 give 20 + 0.5 * (14 - 20) = 17.
     */
    private float lerp(float start, float end, float ratio) {
        return start + ratio * (end - start);
    }

    private void readActionBarSize(Context context) {
        TypedValue tv = new TypedValue();
        // If the theme does not resolve the attribute, actionBarSize stays 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
    }

    private void expandHeader(AppBarLayout dependency, View child) {
        ViewCompat.setElevation(dependency, 0.0f);
        ViewCompat.setElevation(child, 0.0f);

        collapsed = false;
    }

    /**
     * getDimensionPixelOffset truncates to whole pixels, while getDimensionPixelSize rounds.
     * marginDifference is fixed here and is later scaled to shrink the header's inner margin.
     */
    private void loadDimensions() {
        startMarginLeft = resources.getDimensionPixelOffset(R.dimen.header_view_start_margin_left);
        endMarginLeft = resources.getDimensionPixelOffset(R.dimen.header_view_end_margin_left);
        startMarginBottom = resources.getDimensionPixelOffset(R.dimen.header_view_start_margin_bottom);
        endMarginRight = resources.getDimensionPixelOffset(R.dimen.header_view_end_margin_right);
        endTextSize = resources.getDimensionPixelSize(R.dimen.header_view_end_text_size);
        startTextSize = resources.getDimensionPixelSize(R.dimen.header_view_start_text_size);

        toolbarElevation = resources.getDimensionPixelSize(R.dimen.mdv_toolbar_elevation);
        headerMarginStart = resources.getDimensionPixelSize(R.dimen.mdv_header_view_margin_start);
        headerMarginEnd = resources.getDimensionPixelSize(R.dimen.mdv_header_view_margin_end);
        marginDifference = headerMarginStart - headerMarginEnd;
    }

    private void collapseHeader(AppBarLayout dependency, View child) {
        ViewCompat.setElevation(dependency, toolbarElevation);
        ViewCompat.setElevation(child, toolbarElevation);

        collapsed = true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FormulationHeaderView child, View dependency) {
        // Only AppBarLayout siblings count, which keeps the cast in onDependentViewChanged valid.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FormulationHeaderView child, View dependency) {
        AppBarLayout appBarLayout = (AppBarLayout) dependency;

        final int range = appBarLayout.getTotalScrollRange();
        // 0 while fully expanded, 1 once fully collapsed
        final float absYFactor = Math.abs(dependency.getY()) / range;

        final float start = child.getHeight();
        // At full collapse the height moves only halfway toward actionBarSize. With a 100 px
        // header, a 56 px action bar and a factor of 0.5: (56 - 100) * 0.5 / 2 + 100 = 89.
        final float targetHeight = (actionBarSize - child.getHeight()) * absYFactor / 2.0f + start;
        // Aligns the header's bottom with the bar's visible bottom, raised by startMarginBottom as
        // it fades out. With bar height 300, Y -100, height 89, margin 16 and factor 0.5: 300 -
        // 100 - 89 - 8 = 103.
        final float targetY = dependency.getHeight() + dependency.getY() - targetHeight - startMarginBottom * (1 - absYFactor);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        if (Math.abs(dependency.getY()) >= range / 2) {
            // range / 2 uses integer division. With range 200 and offset 150, the factor is (150 -
            // 100) / 100 = 0.5. It runs from 0 at halfway to 1 at full collapse.
            float factor = (Math.abs(dependency.getY()) - (float)(range / 2)) / Math.abs(range / 2);
            // endMarginLeft is added on top of startMarginLeft, so at full collapse the left
            // margin is the sum of both.
            layoutParams.leftMargin = startMarginLeft + (int)(endMarginLeft * factor);
            child.setTextSize(lerp(startTextSize, endTextSize, factor));
            // The extra 0.5 rounds before truncating. With start 16, a difference of 8 and a
            // factor of 0.5, this gives 16 minus 4 plus 0.5, truncated to 12.
            int newMargin = (int) (headerMarginStart - marginDifference * factor + 0.5F);
            child.setMarginBetweenViews(newMargin);
        } else {
            layoutParams.leftMargin = startMarginLeft;
        }
        layoutParams.rightMargin = endMarginRight;
        child.setLayoutParams(layoutParams);

        child.setY(targetY);

        // Collapse needs the factor to be exactly 1; any value below 1 restores zero elevation.
        if (collapsed && absYFactor < 1.0f) {
            expandHeader(appBarLayout, child);

        } else if (!collapsed && absYFactor == 1.0f) {
            collapseHeader(appBarLayout, child);
        }

        // Returning true tells CoordinatorLayout that the child's position or size changed.
        return true;
    }
}
