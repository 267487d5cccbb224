/*
 * Builds RxCheckViewModel from providers for OnboardingNavigationFlow and RxCheckTracker; create
 * wraps the providers, and get resolves both and passes them to newInstance, which calls the
 * constructor in that argument order.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxcheck;

import javax.inject.Provider;

import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow;

public final class RxCheckViewModel_Factory implements Provider {
  private final Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider;

  private final Provider<RxCheckTracker> trackerProvider;

  public RxCheckViewModel_Factory(Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider,
      Provider<RxCheckTracker> trackerProvider) {
    this.onboardingNavigationFlowProvider = onboardingNavigationFlowProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public RxCheckViewModel get() {
    // The flow provider is asked before the tracker provider, and each call builds a new view
    // model, with a new RxCheckTracker whenever trackerProvider is an RxCheckTracker_Factory.
    return newInstance(onboardingNavigationFlowProvider.get(), trackerProvider.get());
  }

  public static RxCheckViewModel_Factory create(
      Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider,
      Provider<RxCheckTracker> trackerProvider) {
    return new RxCheckViewModel_Factory(onboardingNavigationFlowProvider, trackerProvider);
  }

  public static RxCheckViewModel newInstance(
      OnboardingNavigationFlow onboardingNavigationFlow, RxCheckTracker tracker) {
    return new RxCheckViewModel(onboardingNavigationFlow, tracker);
  }
}
