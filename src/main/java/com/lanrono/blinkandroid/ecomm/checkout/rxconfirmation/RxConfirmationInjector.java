package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation;

/**
 * Injects the dependencies of an RxConfirmationFragment.
 **/
public interface RxConfirmationInjector {
  /**
   * The fragment's component is cast to this type, so that component must implement it.
   */
  void inject(RxConfirmationFragment fragment);
}
