/*
 * Entry point a component implements to inject a CancelOrderDialogFragment.
 */
package com.lanrono.blinkandroid.reverie.cancelorder;

public interface CancelOrderDialogFragment_GeneratedInjector {
  void injectCancelOrderDialogFragment(CancelOrderDialogFragment cancelOrderDialogFragment);
}
