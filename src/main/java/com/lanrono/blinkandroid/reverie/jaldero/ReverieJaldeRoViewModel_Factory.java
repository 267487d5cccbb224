/*
 * Builds ReverieJaldeRoViewModel instances from eight providers stored at construction. The
 * constructor and create only keep the providers; get resolves each one and passes the values to
 * newInstance, which calls the view model's constructor. Calling get twice makes sixteen provider
 * calls and two separate view models, unless a provider itself hands back a shared value.
 */
package com.lanrono.blinkandroid.reverie.jaldero;

import javax.inject.Provider;

import app.account.AccountService;
import app.prescriptions.mapping.CartManager;
import app.prescriptions.mapping.CheckoutState;
import app.prescriptions.mapping.PrescriptionApi;
import app.prescriptions.mapping.PrescriptionMapper;

import analytics.AnalyticsTracker;

/**
 * Creates a new ReverieJaldeRoViewModel on each get(); all eight dependencies are resolved at that
 * moment, in constructor order.
 */
public final class ReverieJaldeRoViewModel_Factory implements Provider {
  /**
   * Field names differ from their types, as this PrescriptionApi provider shows; the constructor
   * signature ties each name to its type.
   */
  private final Provider<PrescriptionApi> repositoryProvider;

  private final Provider<AccountService> accountRepositoryProvider;

  private final Provider<PrescriptionMapper> reveriePrescriptionsUseCaseProvider;

  private final Provider<ReverieSystemMessagesUseCase> reverieSystemMessagesUseCaseProvider;

  private final Provider<CheckoutState> checkoutDataStoreProvider;

  private final Provider<CartManager> localDataStoreProvider;

  private final Provider<ReverieJaldeRoTracker> trackerProvider;

  /**
   * The AnalyticsTracker reaches the view model directly, as its own argument, separate from the
   * ReverieJaldeRoTracker provider above.
   */
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  /**
   * No provider is called here, so creating the factory builds none of the dependencies.
   */
  public ReverieJaldeRoViewModel_Factory(Provider<PrescriptionApi> repositoryProvider,
      Provider<AccountService> accountRepositoryProvider,
      Provider<PrescriptionMapper> reveriePrescriptionsUseCaseProvider,
      Provider<ReverieSystemMessagesUseCase> reverieSystemMessagesUseCaseProvider,
      Provider<CheckoutState> checkoutDataStoreProvider,
      Provider<CartManager> localDataStoreProvider, Provider<ReverieJaldeRoTracker> trackerProvider,
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.reveriePrescriptionsUseCaseProvider = reveriePrescriptionsUseCaseProvider;
    this.reverieSystemMessagesUseCaseProvider = reverieSystemMessagesUseCaseProvider;
    this.checkoutDataStoreProvider = checkoutDataStoreProvider;
    this.localDataStoreProvider = localDataStoreProvider;
    this.trackerProvider = trackerProvider;
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public ReverieJaldeRoViewModel get() {
    // Argument order must match the ReverieJaldeRoViewModel constructor; the Provider types keep
    // swapped arguments from compiling only where the types differ.
    return newInstance(repositoryProvider.get(), accountRepositoryProvider.get(), reveriePrescriptionsUseCaseProvider.get(), reverieSystemMessagesUseCaseProvider.get(), checkoutDataStoreProvider.get(), localDataStoreProvider.get(), trackerProvider.get(), trackingUtilsProvider.get());
  }

  /**
   * Static entry point that calls the constructor with the same eight providers.
   */
  public static ReverieJaldeRoViewModel_Factory create(Provider<PrescriptionApi> repositoryProvider,
      Provider<AccountService> accountRepositoryProvider,
      Provider<PrescriptionMapper> reveriePrescriptionsUseCaseProvider,
      Provider<ReverieSystemMessagesUseCase> reverieSystemMessagesUseCaseProvider,
      Provider<CheckoutState> checkoutDataStoreProvider,
      Provider<CartManager> localDataStoreProvider, Provider<ReverieJaldeRoTracker> trackerProvider,
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new ReverieJaldeRoViewModel_Factory(repositoryProvider, accountRepositoryProvider, reveriePrescriptionsUseCaseProvider, reverieSystemMessagesUseCaseProvider, checkoutDataStoreProvider, localDataStoreProvider, trackerProvider, trackingUtilsProvider);
  }

  /**
   * Bypasses providers entirely; rsmuc is the ReverieSystemMessagesUseCase argument, fourth in
   * order.
   */
  public static ReverieJaldeRoViewModel newInstance(PrescriptionApi repository,
      AccountService accountRepository, PrescriptionMapper reveriePrescriptionsUseCase,
      ReverieSystemMessagesUseCase rsmuc, CheckoutState checkoutDataStore,
      CartManager localDataStore, ReverieJaldeRoTracker tracker, AnalyticsTracker trackingUtils) {
    return new ReverieJaldeRoViewModel(repository, accountRepository, reveriePrescriptionsUseCase, rsmuc, checkoutDataStore, localDataStore, tracker, trackingUtils);
  }
}
