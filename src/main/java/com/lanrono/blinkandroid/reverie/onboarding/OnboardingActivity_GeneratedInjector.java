/*
 * Lets the activity's component fill an OnboardingActivity's injected fields.
 */
package com.lanrono.blinkandroid.reverie.onboarding;

public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
