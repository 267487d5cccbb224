/*
 * Supplies VerificationViewModel instances from three providers: the onboarding navigation flow, a
 * PrescriptionApi held under the name reverieRepositoryProvider, and the VerificationTracker. get
 * asks each provider for a value and passes the three to newInstance, which calls the constructor.
 * Nothing is cached, so every get returns a new view model.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verification;

import javax.inject.Provider;

import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow;

import app.prescriptions.mapping.PrescriptionApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerificationViewModel_Factory implements Provider<VerificationViewModel> {
  private final Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider;

  private final Provider<PrescriptionApi> reverieRepositoryProvider;

  private final Provider<VerificationTracker> trackerProvider;

  public VerificationViewModel_Factory(
      Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider,
      Provider<PrescriptionApi> reverieRepositoryProvider,
      Provider<VerificationTracker> trackerProvider) {
    this.onboardingNavigationFlowProvider = onboardingNavigationFlowProvider;
    this.reverieRepositoryProvider = reverieRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public VerificationViewModel get() {
    // Providers are queried in constructor-argument order: navigation flow, then PrescriptionApi,
    // then tracker.
    return newInstance(onboardingNavigationFlowProvider.get(), reverieRepositoryProvider.get(), trackerProvider.get());
  }

  public static VerificationViewModel_Factory create(
      Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider,
      Provider<PrescriptionApi> reverieRepositoryProvider,
      Provider<VerificationTracker> trackerProvider) {
    return new VerificationViewModel_Factory(onboardingNavigationFlowProvider, reverieRepositoryProvider, trackerProvider);
  }

  // Takes ready-made dependencies, so a caller can build the view model without any providers.
  public static VerificationViewModel newInstance(
      OnboardingNavigationFlow onboardingNavigationFlow, PrescriptionApi reverieRepository,
      VerificationTracker tracker) {
    return new VerificationViewModel(onboardingNavigationFlow, reverieRepository, tracker);
  }
}
