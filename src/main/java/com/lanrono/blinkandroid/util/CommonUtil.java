package com.lanrono.blinkandroid.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers the older screens share.
 */
public final class CommonUtil {
    private CommonUtil() {
    }

    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * True when an app of the package handles the intent; the intent is then aimed at that app,
     * so it opens without a chooser.
     */
    public static boolean packageExists(Context context, String packageName, Intent intent) {
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.packageName.startsWith(packageName)) {
                intent.setPackage(info.activityInfo.packageName);
                return true;
            }
        }
        return false;
    }

    /** Opens the dialer with the number. */
    public static void callNumber(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /** A yyyy-MM-dd date as MM/dd/yyyy. */
    public static String getFormattedDateString(String date) {
        return BlinkDateFormatter.getFormattedDate(date);
    }
}
