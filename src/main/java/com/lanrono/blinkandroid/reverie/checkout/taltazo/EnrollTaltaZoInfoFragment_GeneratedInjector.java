package com.lanrono.blinkandroid.reverie.checkout.taltazo;

/**
 * Implemented by the generated component to fill the fields of EnrollTaltaZoInfoFragment.
 */
public interface EnrollTaltaZoInfoFragment_GeneratedInjector {
  void injectEnrollTaltaZoInfoFragment(EnrollTaltaZoInfoFragment enrollInTaltaZoFragment);
}
