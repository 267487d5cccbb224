package com.lanrono.blinkandroid.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Shows the main screen's view-model messages (MainActivity) to the user.
 */
public final class DrawableUtils {

    /** Takes a click and does nothing, so that taps on a banner don't reach the views below it. */
    public static final View.OnClickListener CONSUME_CLICK_LISTENER = v -> {
    };

    private DrawableUtils() {
    }

    public static void showMessage(Activity activity, String message) {
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
