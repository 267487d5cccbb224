package com.lanrono.blinkandroid.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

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

    /** A copy of the drawable tinted with the colour, leaving the drawable elsewhere untinted. */
    public static Drawable tintDrawable(Context context, @DrawableRes int drawableRes, @ColorRes int colorRes) {
        Drawable drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        return drawable;
    }
}
