/*
 * Builds ManageTaltaZoViewModel instances from six providers. get resolves every provider on each
 * call and constructs a new view model. newInstance builds one from values that are already
 * resolved, and create makes the factory itself. The class implements the raw Provider type, hence
 * the suppressed unchecked and rawtypes warnings.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill;

import javax.inject.Provider;

import app.account.AccountService;
import app.account.PaymentMethodService;
import app.prescriptions.mapping.PrescriptionApi;

import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoDataStore;
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoNavigationController;

import dates.DateParser;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ManageTaltaZoViewModel_Factory implements Provider {
  // Providers are stored, not resolved, so each dependency is fetched only when get runs.
  private final Provider<TaltaZoNavigationController> navigationControllerProvider;

  private final Provider<TaltaZoDataStore> dataStoreProvider;

  private final Provider<AccountService> accountRepositoryProvider;

  private final Provider<PaymentMethodService> paymentRepositoryProvider;

  private final Provider<PrescriptionApi> reverieRepositoryProvider;

  private final Provider<DateParser> dateParserProvider;

  public ManageTaltaZoViewModel_Factory(
      Provider<TaltaZoNavigationController> navigationControllerProvider,
      Provider<TaltaZoDataStore> dataStoreProvider,
      Provider<AccountService> accountRepositoryProvider,
      Provider<PaymentMethodService> paymentRepositoryProvider,
      Provider<PrescriptionApi> reverieRepositoryProvider, Provider<DateParser> dateParserProvider) {
    this.navigationControllerProvider = navigationControllerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.reverieRepositoryProvider = reverieRepositoryProvider;
    this.dateParserProvider = dateParserProvider;
  }

  @Override
  public ManageTaltaZoViewModel get() {
    // Every call asks each provider again and returns a new view model; whether the dependencies
    // are shared depends on what stands behind each provider.
    return newInstance(navigationControllerProvider.get(), dataStoreProvider.get(), accountRepositoryProvider.get(), paymentRepositoryProvider.get(), reverieRepositoryProvider.get(), dateParserProvider.get());
  }

  public static ManageTaltaZoViewModel_Factory create(
      Provider<TaltaZoNavigationController> navigationControllerProvider,
      Provider<TaltaZoDataStore> dataStoreProvider,
      Provider<AccountService> accountRepositoryProvider,
      Provider<PaymentMethodService> paymentRepositoryProvider,
      Provider<PrescriptionApi> reverieRepositoryProvider, Provider<DateParser> dateParserProvider) {
    // Same as calling the constructor; no provider is resolved here.
    return new ManageTaltaZoViewModel_Factory(navigationControllerProvider, dataStoreProvider, accountRepositoryProvider, paymentRepositoryProvider, reverieRepositoryProvider, dateParserProvider);
  }

  public static ManageTaltaZoViewModel newInstance(
      TaltaZoNavigationController navigationController, TaltaZoDataStore dataStore,
      AccountService accountRepository, PaymentMethodService paymentRepository,
      PrescriptionApi reverieRepository, DateParser dateParser) {
    // Passes the values straight through in the constructor's order; a change to the view model
    // constructor has to be mirrored here, in get and in create.
    return new ManageTaltaZoViewModel(navigationController, dataStore, accountRepository, paymentRepository, reverieRepository, dateParser);
  }
}
