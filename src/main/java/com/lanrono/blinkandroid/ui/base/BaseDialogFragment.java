/*
 * Shows alert dialogs and reports their button presses and cancellation to the host BaseActivity
 * through onDialogResult. A subclass gives a builder to buildDialog, which styles the buttons when
 * the dialog is shown, after calling the onConfigureDialog hook. buttonClickListener routes
 * presses to notifyResult. The fragment injects itself once on attach through a lazily built
 * FragmentComponentManager and keeps a trace field for the New Relic agent.
 */
package com.lanrono.blinkandroid.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanrono.blinkandroid.R;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

@Instrumented
public class BaseDialogFragment extends DialogFragment implements GeneratedComponentManager<Object>, TraceFieldInterface {

  public BaseDialogFragment() {
    // Built in the constructor so subclasses can pass it to builder buttons. Each press forwards
    // the button's which value to notifyResult.
    buttonClickListener = (dialogInterface, which) -> {
      onButtonClicked(dialogInterface, which);
    };
  }

  protected final DialogInterface.OnClickListener buttonClickListener;
  private Bundle dialogState;

  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked on a volatile field, so one manager is built even if two threads ask at once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /** Injection runs once, on first attach, through the host activity's component. */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      ((BaseDialogFragment_GeneratedInjector) generatedComponent()).injectBaseDialogFragment(this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void styleButtons(AlertDialog dialog, DialogInterface dialogInterface) {
    // The subclass hook runs first, so the colours below replace any it set on the negative and
    // positive buttons.
    onConfigureDialog(dialog);

    // getButton returns null for a button the builder never added, so each colour is applied only
    // when that button exists.
    final Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
    if (button != null) {
      button.setTextColor(
          ContextCompat.getColor(button.getContext(), R.color.tertiary_v80));
    }

    final Button buttonPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    if (buttonPositive != null) {
      buttonPositive.setTextColor(buttonPositive.getResources().getColor(R.color.secondary_v100));
    }
  }

  private void onButtonClicked(DialogInterface dialogInterface, int i) {
    notifyResult(i);
  }

  /**
   * Reports with request code -1, the value of Activity.RESULT_OK, and the pressed button's which
   * value. The host must be a BaseActivity for the cast to succeed.
   */
  public void notifyResult(int which) {
    ((BaseActivity) getActivity()).onDialogResult(-1,
        BaseDialogFragment.this, which, dialogState);
  }

  protected void onConfigureDialog(AlertDialog dialog) {
  }

  public AlertDialog buildDialog(AlertDialog.Builder builder) {
    final AlertDialog dialog = builder.create();
    // Styling waits until the dialog is shown, when its buttons exist.
    dialog.setOnShowListener((d) -> styleButtons(dialog, d));
    return dialog;
  }

  @Override public void onCancel(final DialogInterface dialog) {
    super.onCancel(dialog);
    // Only a BaseActivity host is told. The result uses request code 0, the value of
    // Activity.RESULT_CANCELED, and Integer.MIN_VALUE as which, which differs from every
    // DialogInterface button constant.
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).onDialogResult(0,
          BaseDialogFragment.this, Integer.MIN_VALUE, dialogState);
    }
  }

  /*
  * Stores the trace handed over by the New Relic agent.
  */
  @Override
  public void _nr_setTrace(Trace newTrace) {
      try {
          this.nrTrace = newTrace;
      } catch (Exception e) {
      }
  }

  /**
   * Last trace given by the agent, or null before any.
   */
  public Trace nrTrace;
}
