package com.lanrono.blinkandroid.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows the main screen's view-model messages (MainActivity) to the user.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static void showMessage(Activity activity, String message) {
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
