/*
 * Builds an AlertDialog from keys that chained setters store in the arguments bundle. It reports
 * button clicks, item clicks and cancels to an OnPromptResultListener, together with the id given
 * to newInstance. The listener comes from setListener or, at attach time, from the target fragment
 * or the activity. An AtomicBoolean tracks visibility: it is set true on show and resume, and
 * false on dismiss or when a show fails.
 */
package com.lanrono.blinkandroid.ui.misc;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.base.BaseCustomDialogFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import logging.AppLogger;

public class PromptDialogFragment extends BaseCustomDialogFragment implements DialogInterface.OnClickListener {

  /**
   * isShowing reads this flag, which the lifecycle callbacks below also update.
   */
  private final AtomicBoolean showing = new AtomicBoolean(false);
  private PromptDialogFragment.OnPromptResultListener listener;
  /**
   * When false, cancelling the dialog sends nothing to the listener.
   */
  private Boolean notifyOnCancel = true;

  public static PromptDialogFragment newInstance(int id) {
    PromptDialogFragment dialog = new PromptDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("id", id);
    dialog.setArguments(bundle);
    return dialog;
  }

  public boolean isShowing() {
    return showing.get();
  }

  /**
   * Clears every key, including the id, so Bundle.getInt then returns 0 for the id in later
   * results.
   */
  public PromptDialogFragment reset() {
    Bundle args = getArguments();
    args.clear();
    return this;
  }

  @Override
  public int show(FragmentTransaction transaction, String tag) {
    showing.set(true);
    return super.show(transaction, tag);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    super.onCreateDialog(savedInstanceState);
    Bundle arguments = getArguments();
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BlinkAlertDialogStyle);
    if (arguments.containsKey("icon")) {
      builder.setIcon(arguments.getInt("icon"));
    }
    // If both title and title_string are set, title_string wins because it is applied later. The
    // same holds for message_string over message and items_string over items.
    if (arguments.containsKey("title")) {
      builder.setTitle(arguments.getInt("title"));
    }
    if (arguments.containsKey("title_string")) {
      builder.setTitle(arguments.getString("title_string"));
    }
    if (arguments.containsKey("message")) {
      builder.setMessage(arguments.getInt("message"));
    }
    if (arguments.containsKey("positive_button")) {
      // Buttons report DialogInterface constants as which (positive -1, negative -2, neutral -3),
      // while list items report their index.
      builder.setPositiveButton(arguments.getInt("positive_button"), this);
    }
    if (arguments.containsKey("neutral_button")) {
      builder.setNeutralButton(arguments.getInt("neutral_button"), this);
    }
    if (arguments.containsKey("negative_button")) {
      builder.setNegativeButton(arguments.getInt("negative_button"), this);
    }
    if (arguments.containsKey("items")) {
      builder.setItems(getResources().getTextArray(arguments.getInt("items")), this);
    }
    if (arguments.containsKey("items_string")) {
      builder.setItems(arguments.getStringArray("items_string"), this);
    }
    if (arguments.containsKey("message_string")) {
      builder.setMessage(arguments.getString("message_string"));
    }
    return createDialog(builder);
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    showing.set(true);
    // The transaction is begun before the isAdded check. When the dialog is already added it is
    // never committed, so any earlier fragment found below stays in place.
    FragmentTransaction transaction = manager.beginTransaction();
    // An earlier fragment with the same tag is removed in the transaction, and the transaction is
    // put on the back stack.
    Fragment prevFragment = manager.findFragmentByTag(tag);
    if (prevFragment != null) transaction.remove(prevFragment);
    transaction.addToBackStack(null);

    // A second show while already added is ignored, and failures are logged rather than thrown
    // and leave the dialog marked as not showing.
    if (!isAdded()) {
      try {
        super.show(transaction, tag);
      } catch (Exception ex) {
        showing.set(false);
        AppLogger.logError(ex);
      }
    }
  }

  public void setListener(PromptDialogFragment.OnPromptResultListener listener) {
    this.listener = listener;
  }

  public void setNotifyOnCancel(Boolean notifyOnCancel) {
    this.notifyOnCancel = notifyOnCancel;
  }

  public PromptDialogFragment setMessageString(String message_string) {
    Bundle args = getArguments();
    args.putString("message_string", message_string);
    return this;
  }

  public PromptDialogFragment setMessage(int msg) {
    Bundle args = getArguments();
    args.putInt("message", msg);
    return this;
  }

  public PromptDialogFragment setItems(String[] items) {
    Bundle args = getArguments();
    args.putStringArray("items_string", items);
    return this;
  }

  public PromptDialogFragment setNegativeButton(int buttonText) {
    Bundle args = getArguments();
    args.putInt("negative_button", buttonText);
    return this;
  }

  public PromptDialogFragment setPositiveButton(int i) {
    Bundle args = getArguments();
    args.putInt("positive_button", i);
    return this;
  }

  public PromptDialogFragment setTitle(int title) {
    Bundle args = getArguments();
    args.putInt("title", title);
    return this;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Only fills the listener when setListener was not called first. The target fragment is
    // preferred over the activity.
    if (listener == null) {
      Fragment targetFragment = getTargetFragment();
      if (targetFragment instanceof PromptDialogFragment.OnPromptResultListener) {
        listener = (PromptDialogFragment.OnPromptResultListener) targetFragment;
      } else if (activity instanceof PromptDialogFragment.OnPromptResultListener) {
        listener = (PromptDialogFragment.OnPromptResultListener) activity;
      } else if (activity instanceof BaseActivity) {

      }
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if (listener != null) {
      if (notifyOnCancel) {
        // Integer.MIN_VALUE marks a cancel, so it cannot be confused with a button constant or an
        // item index.
        listener.onResult(dialog, getArguments().getInt("id"), Integer.MIN_VALUE);
      }
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (listener != null) {
      listener.onResult(dialog, getArguments().getInt("id"), which);
    }
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
    showing.set(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Marks the dialog as showing again whenever it resumes, for example after the fragment is
    // restored.
    showing.set(true);
  }

  public PromptDialogFragment setTitleString(String title_string) {
    Bundle args = getArguments();
    args.putString("title_string", title_string);
    return this;
  }

  public interface OnPromptResultListener {
    void onResult(DialogInterface dialog, int id, int which);
  }
}
