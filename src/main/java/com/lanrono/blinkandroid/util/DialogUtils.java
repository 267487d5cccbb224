package com.lanrono.blinkandroid.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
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

    /** Told when the user closes an alert. */
    public interface DialogCallback {
        void onClose();
    }

    /** Told which button of a confirm dialog the user chose. */
    public interface AlertDialogListener {
        void onConfirm();

        void onCancel();
    }

    /** An alert with a title and one button; the callback, if any, runs when it closes. */
    public static void showAlertDialog(Context context, String message, @StringRes int titleRes,
                                       @StringRes int okRes, DialogCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(okRes, null)
                .setOnDismissListener(dialog -> {
                    if (callback != null) {
                        callback.onClose();
                    }
                })
                .show();
    }

    /** A message with one button that closes it. */
    public static void showAlertDialog(Context context, String message, @StringRes int okRes) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(okRes, null)
                .show();
    }

    /** A question with a confirm and a cancel button; backing out counts as cancel. */
    public static void showConfirmDialog(Context context, @StringRes int titleRes, @StringRes int messageRes,
                                         @StringRes int confirmRes, @StringRes int cancelRes,
                                         AlertDialogListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(confirmRes, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(cancelRes, (dialog, which) -> listener.onCancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}
