/*
 * Thin holder that gives typed access to a FrameLayout root view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameLayoutBinding {
    private final android.widget.FrameLayout rootView;

    private FrameLayoutBinding(android.widget.FrameLayout rootView
                              ) {
        this.rootView = rootView;
    }

    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static FrameLayoutBinding bind(View rootView) {
        // Rejects null with a NullPointerException naming rootView. A view that is not a
        // FrameLayout fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FrameLayoutBinding((android.widget.FrameLayout) rootView);
    }

}
