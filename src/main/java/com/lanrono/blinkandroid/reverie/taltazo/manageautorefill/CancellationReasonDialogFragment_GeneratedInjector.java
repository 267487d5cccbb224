/*
 * Defines the call through which the component fills the cancellation-reason dialog's injected
 * fields.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill;

public interface CancellationReasonDialogFragment_GeneratedInjector {
  void injectCancellationReasonDialogFragment(
      CancellationReasonDialogFragment cancellationReasonDialogFragment);
}
