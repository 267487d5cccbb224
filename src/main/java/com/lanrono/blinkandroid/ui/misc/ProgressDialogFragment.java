/*
 * Wraps a platform ProgressDialog in a DialogFragment. Its message and indeterminate flag are read
 * from the arguments when the dialog is created. setMessage writes the message into those
 * arguments, so it has to run before the dialog is built. showSafely logs any exception thrown by
 * show instead of passing it on.
 */
package com.lanrono.blinkandroid.ui.misc;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import logging.AppLogger;

public class ProgressDialogFragment extends DialogFragment {

  public static ProgressDialogFragment newInstance(int id) {
    ProgressDialogFragment dialog = new ProgressDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("id", id);
    dialog.setArguments(bundle);
    return dialog;
  }


  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The fragment's own theme is passed to the ProgressDialog.
    ProgressDialog dialog = new ProgressDialog(getActivity(), getTheme());
    Bundle arguments = getArguments();
    // The flag is applied only when the key exists, and nothing in this class writes it.
    if (arguments.containsKey("indeterminate")) {
      dialog.setIndeterminate(arguments.getBoolean("indeterminate"));
    }
    if (arguments.containsKey("message")) {
      // "message" holds a string resource id, which is resolved here into text.
      dialog.setMessage(getActivity().getString(arguments.getInt("message")));
    }
    return dialog;
  }

  /**
   * Returns this so calls can be chained after newInstance.
   */
  public ProgressDialogFragment setMessage(int msg) {
    Bundle args = getArguments();
    args.putInt("message", msg);
    return this;
  }

  public void showSafely(FragmentManager manager) {
    try {
      // The dialog is shown with no tag.
      show(manager, null);
    } catch (Exception ex) {
      AppLogger.logError(ex);
    }
  }
}
