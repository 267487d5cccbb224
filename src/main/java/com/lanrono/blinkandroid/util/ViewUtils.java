package com.lanrono.blinkandroid.util;

import android.content.res.Resources;
import android.view.View;

/**
 * View helpers of the older screens.
 */
public final class ViewUtils {
    /** Takes clicks so they don't reach the views behind, and does nothing with them. */
    public static final View.OnClickListener EMPTY_ON_CLICK_LISTENER = v -> { };

    private ViewUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
