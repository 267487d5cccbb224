/*
 * Declares the one method Hilt_HipaaFormFragment calls on its component to inject a
 * HipaaFormFragment.
 */
package com.lanrono.blinkandroid.reverie.onboarding.hipaa;

public interface HipaaFormFragment_GeneratedInjector {
  void injectHipaaFormFragment(HipaaFormFragment hipaaFormFragment);
}
