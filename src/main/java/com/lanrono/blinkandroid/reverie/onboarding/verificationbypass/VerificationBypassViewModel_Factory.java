/*
 * Supplies VerificationBypassViewModel instances to dependency injection. get() resolves an
 * OnboardingNavigationFlow from the held provider and passes it to newInstance(), which calls the
 * constructor, and create() is the static way to build the factory.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verificationbypass;

import javax.inject.Provider;

import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow;

public final class VerificationBypassViewModel_Factory implements Provider {
  private final Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider;

  public VerificationBypassViewModel_Factory(
      Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider) {
    this.onboardingNavigationFlowProvider = onboardingNavigationFlowProvider;
  }

  @Override
  public VerificationBypassViewModel get() {
    // The navigation flow is fetched on each get() rather than when the factory is built, and each
    // call returns a new view model.
    return newInstance(onboardingNavigationFlowProvider.get());
  }

  public static VerificationBypassViewModel_Factory create(
      Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider) {
    return new VerificationBypassViewModel_Factory(onboardingNavigationFlowProvider);
  }

  public static VerificationBypassViewModel newInstance(
      OnboardingNavigationFlow onboardingNavigationFlow) {
    return new VerificationBypassViewModel(onboardingNavigationFlow);
  }
}
