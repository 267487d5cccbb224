package com.lanrono.blinkandroid.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.lanrono.blinkandroid.ui.misc.DeeplinkHandlerActivity;

/**
 * Utility class to handle enabling and disabling of deep links.
 */

public class DeepLinkUtil {

    //deep link handling is toggled through the enabled state of the handler activity

    public static void enableDeepLinks(final Context context) {
        // Turns deep link handling on by enabling DeeplinkHandlerActivity in the package manager.
        toggleDeepLinkHandling(true, context);
    }

    public static void disableDeepLinks(final Context context) {
        toggleDeepLinkHandling(false, context);
    }

    private static void toggleDeepLinkHandling(boolean shouldEnable, final Context context) {
        PackageManager p = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, DeeplinkHandlerActivity.class);
        // Enabling and disabling both pass DONT_KILL_APP so the running app survives.
        p.setComponentEnabledSetting(componentName,
                shouldEnable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }


}
