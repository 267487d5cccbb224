/*
 * Fades a view in from fully transparent, or fades it out and ends with it GONE so it no longer
 * takes layout space.
 */
package com.lanrono.blinkandroid.util;

import android.view.View;

/**
 * Fades views in and out.
 */
public final class AnimationUtils {
    private AnimationUtils() {
    }

    public static void fadeIn(final View view, long durationMs) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // Clearing the listener drops any one an earlier animation left on the view's animator.
        view.animate().alpha(1f).setDuration(durationMs).setListener(null);
    }

    public static void fadeOut(final View view, long durationMs) {
        view.animate().alpha(0f).setDuration(durationMs)
                .withEndAction(() -> view.setVisibility(View.GONE));
    }
}
