package com.lanrono.blinkandroid.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanrono.blinkandroid.common.DialogFragmentExtKt;

/**
 * Dialog and link helpers of the screens.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Shows the dialog under the tag, replacing one already shown there; no manager, no dialog. */
    public static void show(DialogFragment dialog, FragmentManager fm, String tag) {
        if (fm != null) {
            DialogFragmentExtKt.showOnce(dialog, fm, tag);
        }
    }

    /** Opens the link in the browser. */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
