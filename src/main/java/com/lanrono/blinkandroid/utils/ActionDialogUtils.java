package com.lanrono.blinkandroid.utils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lanrono.blinkandroid.R;

/**
 * A message that offers to go on anyway: the callback runs only when the user takes the action.
 */
public final class ActionDialogUtils {

    public interface ActionCallback {
        void onAction();
    }

    private ActionDialogUtils() {
    }

    public static void show(Fragment fragment, String message, ActionCallback callback) {
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> callback.onAction())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
