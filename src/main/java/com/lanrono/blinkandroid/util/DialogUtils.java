package com.lanrono.blinkandroid.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog and link helpers of the screens.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Opens the link in the browser. */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
