/*
 * Builds AuthenticationViewModel objects for dependency injection from five providers: the
 * navigation flow, AccountService, AuthenticationTracker, PrescriptionApi and CartManager. get()
 * resolves all five providers in that order on every call and passes the results to newInstance,
 * which calls the constructor, so each call returns a new view model. create and the constructor
 * only store the providers; no dependency is fetched until get() runs.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication;

import javax.inject.Provider;

import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow;

import app.account.AccountService;
import app.prescriptions.mapping.CartManager;
import app.prescriptions.mapping.PrescriptionApi;

public final class AuthenticationViewModel_Factory implements Provider<AuthenticationViewModel> {
  private final Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider;

  private final Provider<AccountService> accountRepoProvider;

  private final Provider<AuthenticationTracker> trackerProvider;

  private final Provider<PrescriptionApi> reverieRepositoryProvider;

  private final Provider<CartManager> dataStoreProvider;

  public AuthenticationViewModel_Factory(
      Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider,
      Provider<AccountService> accountRepoProvider,
      Provider<AuthenticationTracker> trackerProvider,
      Provider<PrescriptionApi> reverieRepositoryProvider,
      Provider<CartManager> dataStoreProvider) {
    this.onboardingNavigationFlowProvider = onboardingNavigationFlowProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.trackerProvider = trackerProvider;
    this.reverieRepositoryProvider = reverieRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public AuthenticationViewModel get() {
    // The five values are passed by position, so the order must stay in step with newInstance and
    // the constructor; since each has a distinct type, a mismatch fails to compile.
    return newInstance(onboardingNavigationFlowProvider.get(), accountRepoProvider.get(), trackerProvider.get(), reverieRepositoryProvider.get(), dataStoreProvider.get());
  }

  public static AuthenticationViewModel_Factory create(
      Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider,
      Provider<AccountService> accountRepoProvider,
      Provider<AuthenticationTracker> trackerProvider,
      Provider<PrescriptionApi> reverieRepositoryProvider,
      Provider<CartManager> dataStoreProvider) {
    return new AuthenticationViewModel_Factory(onboardingNavigationFlowProvider, accountRepoProvider, trackerProvider, reverieRepositoryProvider, dataStoreProvider);
  }

  /**
   * Callable without any providers, to build the view model from objects already in hand.
   */
  public static AuthenticationViewModel newInstance(
      OnboardingNavigationFlow onboardingNavigationFlow, AccountService accountRepo,
      AuthenticationTracker tracker, PrescriptionApi reverieRepository, CartManager dataStore) {
    return new AuthenticationViewModel(onboardingNavigationFlow, accountRepo, tracker, reverieRepository, dataStore);
  }
}
