/*
 * Shows a ProgressDialog as a DialogFragment and keeps its settings in the fragment's arguments,
 * so the dialog can be rebuilt from them. Callers chain newInstance, then setIndeterminate or
 * setMessage, then show. onCreateDialog later reads back whichever keys were set.
 */
package com.lanrono.blinkandroid.widgets;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.lanrono.blinkandroid.util.CrashUtil;

public class ProgressDialogFragment extends DialogFragment {
    private static final String ARG_DIALOG_INDETERMINATE = "indeterminate";
    private static final String ARG_DIALOG_CANCELABLE = "cancelable";
    private static final String ARG_DIALOG_MESSAGE = "message";
    private static final String ARG_DIALOG_ID = "id";

    /**
     * The arguments bundle has to be created here, because the setters write into this same
     * bundle.
     */
    public static ProgressDialogFragment newInstance(int id) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DIALOG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity(), getTheme());
        Bundle args = getArguments();
        // A key that is absent from the arguments leaves the ProgressDialog's own default in
        // place.
        if (args.containsKey(ARG_DIALOG_INDETERMINATE)) {
            dialog.setIndeterminate(args.getBoolean(ARG_DIALOG_INDETERMINATE));
        }
        if (args.containsKey(ARG_DIALOG_MESSAGE)) {
            // The stored value is a string resource id, and it is resolved against the activity at
            // this point.
            dialog.setMessage(getActivity().getString(args.getInt(ARG_DIALOG_MESSAGE)));
        }
        return dialog;
    }

    public ProgressDialogFragment setIndeterminate(boolean indeterminate) {
        getArguments().putBoolean(ARG_DIALOG_INDETERMINATE, indeterminate);
        return this;
    }

    public ProgressDialogFragment setMessage(int message) {
        getArguments().putInt(ARG_DIALOG_MESSAGE, message);
        return this;
    }

    public void show(FragmentManager fragmentManager) {
        try {
            // Any exception from showing is logged rather than thrown, so on failure the dialog
            // simply does not appear.
            super.show(fragmentManager, null);
        } catch(Exception e) {
            CrashUtil.logException(e);
        }
    }
}
