/*
 * Shows error prompts and other dialog fragments. The four-argument and shorter showErrorDialog
 * overloads each funnel down to the five-argument one, filling in R.string.confirm as the default
 * button text and a null title. That method builds a PromptDialogFragment, wires the optional
 * close listener to its button and shows it under a tag derived from its content. showDialog
 * instead replaces any fragment already shown under the same tag.
 */
package com.lanrono.blinkandroid.util;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.misc.PromptDialogFragment;

import java.util.Locale;

public class DialogUtil {

    public interface ErrorDialogClosedListener {
        void onClose();
    }

    public static void showErrorDialog(AppCompatActivity activity, String error) {
        showErrorDialog(activity, error, null);
    }

    public static void showErrorDialog(AppCompatActivity activity, String error, @StringRes int confirmTextResource) {
        showErrorDialog(activity, error, confirmTextResource, null);
    }

    public static void showErrorDialog(AppCompatActivity activity, String error, ErrorDialogClosedListener errorDialogClosedListener) {
        // The overload without a button resource always labels the button with R.string.confirm.
        showErrorDialog(activity, error, R.string.confirm, errorDialogClosedListener);
    }

    public static void showErrorDialog(AppCompatActivity activity,
                                       String error,
                                       @StringRes int confirmTextResource,
                                       ErrorDialogClosedListener closeErrorListener) {
        // A null title makes the five-argument method skip setTitle, so the dialog shows no title.
        showErrorDialog(activity, error, null, confirmTextResource, closeErrorListener);
    }

    /** The same error dialog under a title, when one is given. */
    public static void showErrorDialog(FragmentActivity activity,
                                       String error,
                                       @Nullable @StringRes Integer titleResource,
                                       @StringRes int confirmTextResource,
                                       ErrorDialogClosedListener closeErrorListener) {
        PromptDialogFragment promptDialog = PromptDialogFragment.newInstance(0);
        if (titleResource != null) {
            promptDialog.setTitle(titleResource);
        }
        promptDialog.setPositiveButton(confirmTextResource);
        // The listener ignores which button was pressed; any button callback runs
        // closeErrorListener when one was given.
        promptDialog.setListener((dialog, which, buttonIndex) -> {
            if (closeErrorListener != null) {
                closeErrorListener.onClose();
            }
        });
        promptDialog.setMessageString(error);
        if (!promptDialog.isAdded()) {
            // The tag combines the button resource id and the error's hash, so error must be
            // non-null. For example, resource 5 and an error hash of 42 give "error_dlg_5_42".
            promptDialog.show(activity.getSupportFragmentManager(),
                    String.format(Locale.US, "error_dlg_%d_%d", confirmTextResource, error.hashCode()));
        }
    }

    /**
     * Uses the fragment's own FragmentManager, so the dialog belongs to the same manager as that
     * fragment.
     */
    public static void showDialog(DialogFragment dialogFragment, Fragment fragment, String tag) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // An existing fragment with the same tag is removed in the same transaction that shows the
        // new one, so two dialogs never share a tag.
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.addToBackStack(null);

        // DialogFragment.show with a transaction commits it, after adding the dialog under the
        // tag.
        dialogFragment.show(fragmentTransaction, tag);
    }

}
