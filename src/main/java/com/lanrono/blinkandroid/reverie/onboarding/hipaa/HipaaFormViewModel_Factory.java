/*
 * Builds HipaaFormViewModel instances from a PrescriptionApi provider, whose value the view
 * model's constructor receives. Each get call asks the provider for a value and hands it to
 * newInstance. Nothing is cached, so every get yields a new view model.
 */
package com.lanrono.blinkandroid.reverie.onboarding.hipaa;

import javax.inject.Provider;

import app.prescriptions.mapping.PrescriptionApi;

/**
 * The Provider type is raw, so get overrides Object get with a covariant HipaaFormViewModel
 * return.
 */
public final class HipaaFormViewModel_Factory implements Provider {
  private final Provider<PrescriptionApi> reverieRepositoryProvider;

  public HipaaFormViewModel_Factory(Provider<PrescriptionApi> reverieRepositoryProvider) {
    this.reverieRepositoryProvider = reverieRepositoryProvider;
  }

  @Override
  public HipaaFormViewModel get() {
    return newInstance(reverieRepositoryProvider.get());
  }

  public static HipaaFormViewModel_Factory create(
      Provider<PrescriptionApi> reverieRepositoryProvider) {
    return new HipaaFormViewModel_Factory(reverieRepositoryProvider);
  }

  public static HipaaFormViewModel newInstance(PrescriptionApi reverieRepository) {
    return new HipaaFormViewModel(reverieRepository);
  }
}
