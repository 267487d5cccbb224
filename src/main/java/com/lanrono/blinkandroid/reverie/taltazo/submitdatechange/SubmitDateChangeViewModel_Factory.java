/*
 * Builds SubmitDateChangeViewModel instances from three providers. get resolves each provider and
 * constructs a new view model on every call, newInstance builds one from resolved values, and
 * create constructs the factory. It implements the raw Provider type, hence the suppressed
 * unchecked and rawtypes warnings.
 */
package com.lanrono.blinkandroid.reverie.taltazo.submitdatechange;

import javax.inject.Provider;

import app.prescriptions.mapping.PrescriptionApi;

import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoDataStore;
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoNavigationController;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubmitDateChangeViewModel_Factory implements Provider {
  // Providers are kept unresolved until get runs.
  private final Provider<TaltaZoDataStore> dataStoreProvider;

  private final Provider<PrescriptionApi> reverieRepositoryProvider;

  private final Provider<TaltaZoNavigationController> navigationControllerProvider;

  public SubmitDateChangeViewModel_Factory(Provider<TaltaZoDataStore> dataStoreProvider,
      Provider<PrescriptionApi> reverieRepositoryProvider,
      Provider<TaltaZoNavigationController> navigationControllerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.reverieRepositoryProvider = reverieRepositoryProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  @Override
  public SubmitDateChangeViewModel get() {
    // Resolves data store, prescription API and navigation controller in that order, matching the
    // constructor; each call yields a new view model.
    return newInstance(dataStoreProvider.get(), reverieRepositoryProvider.get(), navigationControllerProvider.get());
  }

  public static SubmitDateChangeViewModel_Factory create(
      Provider<TaltaZoDataStore> dataStoreProvider,
      Provider<PrescriptionApi> reverieRepositoryProvider,
      Provider<TaltaZoNavigationController> navigationControllerProvider) {
    // Only wraps the providers; nothing is resolved until get.
    return new SubmitDateChangeViewModel_Factory(dataStoreProvider, reverieRepositoryProvider, navigationControllerProvider);
  }

  public static SubmitDateChangeViewModel newInstance(TaltaZoDataStore dataStore,
      PrescriptionApi reverieRepository, TaltaZoNavigationController navigationController) {
    // A change to the view model constructor must be mirrored here, in get and in create.
    return new SubmitDateChangeViewModel(dataStore, reverieRepository, navigationController);
  }
}
