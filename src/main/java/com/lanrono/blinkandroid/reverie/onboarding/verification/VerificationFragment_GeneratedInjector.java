/*
 * Entry point that Hilt_VerificationFragment.inject casts the component to.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verification;

public interface VerificationFragment_GeneratedInjector {
  void injectVerificationFragment(VerificationFragment verificationFragment);
}
