/*
 * Builds SolviTraViewModel from eight dependencies: account service, prescription API, cart,
 * mapper, SolviTra tracker, analytics tracker, checkout state and system messages use case. The
 * providers are stored at construction and read only in get, which resolves each one in
 * constructor order and passes the results to newInstance. create is a static alias for the
 * constructor, and newInstance can build a view model from values already in hand.
 */
package com.lanrono.blinkandroid.reverie.solvitra;

import javax.inject.Provider;

import com.lanrono.blinkandroid.reverie.jaldero.ReverieSystemMessagesUseCase;

import app.prescriptions.mapping.CartManager;
import app.prescriptions.mapping.CheckoutState;
import app.prescriptions.mapping.PrescriptionMapper;
import app.prescriptions.mapping.PrescriptionApi;

import app.account.AccountService;

import analytics.AnalyticsTracker;

/**
 * Provider for SolviTraViewModel; each get resolves all eight dependencies and builds a new view
 * model.
 */
public final class SolviTraViewModel_Factory implements Provider<SolviTraViewModel> {
  /**
   * Several field names differ from their types, for example reverieDataStoreProvider holds a
   * CartManager; the declared type, not the name, decides what is injected.
   */
  private final Provider<AccountService> accountRepositoryProvider;

  private final Provider<PrescriptionApi> repositoryProvider;

  private final Provider<CartManager> reverieDataStoreProvider;

  private final Provider<PrescriptionMapper> reveriePrescriptionsUseCaseProvider;

  /**
   * Separate from trackingUtilsProvider below, so the view model receives both a SolviTraTracker
   * and an AnalyticsTracker of its own.
   */
  private final Provider<SolviTraTracker> trackerProvider;

  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  private final Provider<CheckoutState> checkoutDataStoreProvider;

  private final Provider<ReverieSystemMessagesUseCase> systemMessagesUseCaseProvider;

  public SolviTraViewModel_Factory(Provider<AccountService> accountRepositoryProvider,
      Provider<PrescriptionApi> repositoryProvider,
      Provider<CartManager> reverieDataStoreProvider,
      Provider<PrescriptionMapper> reveriePrescriptionsUseCaseProvider,
      Provider<SolviTraTracker> trackerProvider,
      Provider<AnalyticsTracker> trackingUtilsProvider,
      Provider<CheckoutState> checkoutDataStoreProvider,
      Provider<ReverieSystemMessagesUseCase> systemMessagesUseCaseProvider) {
    // There are no null checks here; a null provider fails only when get calls it.
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.reverieDataStoreProvider = reverieDataStoreProvider;
    this.reveriePrescriptionsUseCaseProvider = reveriePrescriptionsUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.trackingUtilsProvider = trackingUtilsProvider;
    this.checkoutDataStoreProvider = checkoutDataStoreProvider;
    this.systemMessagesUseCaseProvider = systemMessagesUseCaseProvider;
  }

  @Override
  public SolviTraViewModel get() {
    // Java evaluates these arguments left to right, so the providers are called in field order; if
    // one throws, the later ones are not called and no view model is built.
    return newInstance(accountRepositoryProvider.get(), repositoryProvider.get(), reverieDataStoreProvider.get(), reveriePrescriptionsUseCaseProvider.get(), trackerProvider.get(), trackingUtilsProvider.get(), checkoutDataStoreProvider.get(), systemMessagesUseCaseProvider.get());
  }

  public static SolviTraViewModel_Factory create(
      Provider<AccountService> accountRepositoryProvider,
      Provider<PrescriptionApi> repositoryProvider,
      Provider<CartManager> reverieDataStoreProvider,
      Provider<PrescriptionMapper> reveriePrescriptionsUseCaseProvider,
      Provider<SolviTraTracker> trackerProvider,
      Provider<AnalyticsTracker> trackingUtilsProvider,
      Provider<CheckoutState> checkoutDataStoreProvider,
      Provider<ReverieSystemMessagesUseCase> systemMessagesUseCaseProvider) {
    // Builds a new factory on each call; nothing is shared between factories.
    return new SolviTraViewModel_Factory(accountRepositoryProvider, repositoryProvider, reverieDataStoreProvider, reveriePrescriptionsUseCaseProvider, trackerProvider, trackingUtilsProvider, checkoutDataStoreProvider, systemMessagesUseCaseProvider);
  }

  /**
   * Argument order here must match the SolviTraViewModel constructor exactly; swapping two
   * providers would compile only if their types happened to match.
   */
  public static SolviTraViewModel newInstance(AccountService accountRepository,
      PrescriptionApi repository, CartManager reverieDataStore,
      PrescriptionMapper reveriePrescriptionsUseCase, SolviTraTracker tracker,
      AnalyticsTracker trackingUtils, CheckoutState checkoutDataStore,
      ReverieSystemMessagesUseCase systemMessagesUseCase) {
    return new SolviTraViewModel(accountRepository, repository, reverieDataStore, reveriePrescriptionsUseCase, tracker, trackingUtils, checkoutDataStore, systemMessagesUseCase);
  }
}
