/*
 * Builds InsuranceCheckViewModel from two providers: one supplies the onboarding navigation flow
 * and the other a PrescriptionApi. Each get() resolves both providers at that moment and
 * constructs a new view model through newInstance. create() and the constructor only store the
 * providers and resolve nothing.
 */
package com.lanrono.blinkandroid.reverie.onboarding.insurancecheck;

import javax.inject.Provider;

import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow;

import app.prescriptions.mapping.PrescriptionApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InsuranceCheckViewModel_Factory implements Provider<InsuranceCheckViewModel> {
  private final Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider;

  // Holds a PrescriptionApi, whatever the field name suggests, and supplies the view model's
  // second constructor argument.
  private final Provider<PrescriptionApi> reverieRepositoryProvider;

  public InsuranceCheckViewModel_Factory(
      Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider,
      Provider<PrescriptionApi> reverieRepositoryProvider) {
    this.onboardingNavigationFlowProvider = onboardingNavigationFlowProvider;
    this.reverieRepositoryProvider = reverieRepositoryProvider;
  }

  @Override
  public InsuranceCheckViewModel get() {
    // The argument order must match the InsuranceCheckViewModel constructor: the navigation flow
    // first, then the api.
    return newInstance(onboardingNavigationFlowProvider.get(), reverieRepositoryProvider.get());
  }

  public static InsuranceCheckViewModel_Factory create(
      Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider,
      Provider<PrescriptionApi> reverieRepositoryProvider) {
    return new InsuranceCheckViewModel_Factory(onboardingNavigationFlowProvider, reverieRepositoryProvider);
  }

  public static InsuranceCheckViewModel newInstance(
      OnboardingNavigationFlow onboardingNavigationFlow, PrescriptionApi reverieRepository) {
    return new InsuranceCheckViewModel(onboardingNavigationFlow, reverieRepository);
  }
}
