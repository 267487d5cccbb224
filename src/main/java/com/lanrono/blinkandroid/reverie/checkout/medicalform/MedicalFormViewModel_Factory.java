/*
 * Builds a MedicalFormViewModel from a PrescriptionApi and a ReverieCheckoutNavigationFlow. get
 * asks both providers for a value on every call and passes them to newInstance, which calls the
 * constructor directly.
 */
package com.lanrono.blinkandroid.reverie.checkout.medicalform;

import javax.inject.Provider;

import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutNavigationFlow;

import app.prescriptions.mapping.PrescriptionApi;

public final class MedicalFormViewModel_Factory implements Provider {
  private final Provider<PrescriptionApi> repositoryProvider;

  private final Provider<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider;

  public MedicalFormViewModel_Factory(Provider<PrescriptionApi> repositoryProvider,
      Provider<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider) {
    this.repositoryProvider = repositoryProvider;
    this.checkoutNavigationFlowProvider = checkoutNavigationFlowProvider;
  }

  @Override
  public MedicalFormViewModel get() {
    return newInstance(repositoryProvider.get(), checkoutNavigationFlowProvider.get());
  }

  public static MedicalFormViewModel_Factory create(
      Provider<PrescriptionApi> repositoryProvider,
      Provider<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider) {
    return new MedicalFormViewModel_Factory(repositoryProvider, checkoutNavigationFlowProvider);
  }

  /**
   * Can be called without providers, for passing dependencies by hand.
   */
  public static MedicalFormViewModel newInstance(PrescriptionApi repository,
      ReverieCheckoutNavigationFlow checkoutNavigationFlow) {
    return new MedicalFormViewModel(repository, checkoutNavigationFlow);
  }
}
