/*
 * Hilt_LandlineErrorFragment.inject() casts its component to this type and calls it.
 */
package com.lanrono.blinkandroid.reverie.onboarding.landlineerror;

public interface LandlineErrorFragment_GeneratedInjector {
  void injectLandlineErrorFragment(LandlineErrorFragment landlineErrorFragment);
}
