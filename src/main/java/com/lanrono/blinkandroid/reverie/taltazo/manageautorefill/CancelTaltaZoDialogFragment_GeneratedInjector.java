/*
 * Defines the call through which the component fills this dialog's injected fields.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill;

public interface CancelTaltaZoDialogFragment_GeneratedInjector {
  void injectCancelTaltaZoDialogFragment(
      CancelTaltaZoDialogFragment cancelTaltaZoDialogFragment);
}
