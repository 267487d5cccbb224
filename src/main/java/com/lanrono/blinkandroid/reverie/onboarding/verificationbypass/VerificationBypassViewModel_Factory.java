package com.lanrono.blinkandroid.reverie.onboarding.verificationbypass;

import aj.a_2;

import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow;

/**
 * Resolves the navigation flow from its provider on every get(), so each call yields a fresh view
 * model.
 */
public final class VerificationBypassViewModel_Factory implements a_2 {
  private final a_2<OnboardingNavigationFlow> onboardingNavigationFlowProvider;

  public VerificationBypassViewModel_Factory(
      a_2<OnboardingNavigationFlow> onboardingNavigationFlowProvider) {
    this.onboardingNavigationFlowProvider = onboardingNavigationFlowProvider;
  }

  @Override
  public VerificationBypassViewModel get() {
    // The provider is consulted lazily here, not at construction, so the flow need not exist when
    // the factory is built.
    return newInstance(onboardingNavigationFlowProvider.get());
  }

  public static VerificationBypassViewModel_Factory create(
      a_2<OnboardingNavigationFlow> onboardingNavigationFlowProvider) {
    return new VerificationBypassViewModel_Factory(onboardingNavigationFlowProvider);
  }

  /**
   * Direct constructor call, usable when the flow is already at hand.
   */
  public static VerificationBypassViewModel newInstance(
      OnboardingNavigationFlow onboardingNavigationFlow) {
    return new VerificationBypassViewModel(onboardingNavigationFlow);
  }
}
