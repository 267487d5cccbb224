/*
 * Lets the component fill a TaltaZoIneligibilityFragment's injected fields in one call.
 */
package com.lanrono.blinkandroid.reverie.checkout.taltazo;

public interface TaltaZoIneligibilityFragment_GeneratedInjector {
  void injectTaltaZoIneligibilityFragment(
      TaltaZoIneligibilityFragment taltaZoIneligibilityFragment);
}
