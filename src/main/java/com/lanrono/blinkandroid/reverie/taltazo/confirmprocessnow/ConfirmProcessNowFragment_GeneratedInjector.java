/*
 * Defines the call through which the fragment's Hilt component fills the fragment's injected
 * fields.
 */
package com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow;

public interface ConfirmProcessNowFragment_GeneratedInjector {
  void injectConfirmProcessNowFragment(
      ConfirmProcessNowFragment confirmProcessNowFragment);
}
