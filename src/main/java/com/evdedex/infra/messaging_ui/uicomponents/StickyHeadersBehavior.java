/*
 * Moves a RecyclerView with sticky headers up when a Snackbar appears in the same
 * CoordinatorLayout, and settles it when the Snackbar goes away. CoordinatorLayout calls
 * onDependentViewChanged as the Snackbar moves and onDependentViewRemoved when it is removed. Both
 * send the offset through translateHeader.
 */
package com.evdedex.infra.messaging_ui.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.evdedex.infra.ui.view.sticky.StickyHeadersLinearLayoutManager;

public class StickyHeadersBehavior extends CoordinatorLayout.Behavior<View> {
    public StickyHeadersBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void translateHeader(View stickyHeader, float translation) {
        // The view using this behavior must be a RecyclerView, or this cast throws
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) stickyHeader;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        stickyHeader.setTranslationY(translation);
        if (layoutManager instanceof StickyHeadersLinearLayoutManager) {
            ((StickyHeadersLinearLayoutManager) layoutManager).setStickyHeaderTranslationY(-translation);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // For example, a Snackbar 120 tall at translation 0 gives -120, lifting the list by its
        // full height. At translation 40 it gives -80, and the list never moves down.
        float translationY = Math.min(0F, dependency.getTranslationY() - dependency.getHeight());
        translateHeader(child, translationY);
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        float translationY = Math.min(0, parent.getBottom() - child.getBottom());
        translateHeader(child, translationY);
    }
}
