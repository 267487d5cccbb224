/*
 * Builds SignInViewModel instances from four providers: account service, onboarding navigation
 * flow, authentication tracker and login data store. The constructor and create only store the
 * providers. Each get call asks every provider for a value and passes them, in constructor order,
 * to newInstance. newInstance calls the SignInViewModel constructor directly. Because newInstance
 * is static, a caller that already holds the four dependencies can skip the providers entirely.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication;

import javax.inject.Provider;

import app.account.AccountService;

import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow;
import com.lanrono.blinkandroid.shared.authentication.LoginDataStore;

/**
 * The Provider type is raw, so get's SignInViewModel return type is a covariant override of
 * Object.
 */
public final class SignInViewModel_Factory implements Provider {
  private final Provider<AccountService> accountRepositoryProvider;

  private final Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider;

  private final Provider<AuthenticationTracker> trackerProvider;

  private final Provider<LoginDataStore> authenticationDataStoreProvider;

  public SignInViewModel_Factory(Provider<AccountService> accountRepositoryProvider,
      Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider,
      Provider<AuthenticationTracker> trackerProvider,
      Provider<LoginDataStore> authenticationDataStoreProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.onboardingNavigationFlowProvider = onboardingNavigationFlowProvider;
    this.trackerProvider = trackerProvider;
    this.authenticationDataStoreProvider = authenticationDataStoreProvider;
  }

  @Override
  public SignInViewModel get() {
    // Providers are queried left to right in argument order, so any side effects of their get
    // calls happen in that order. Nothing is cached, so two get calls yield two separate view
    // models.
    return newInstance(accountRepositoryProvider.get(), onboardingNavigationFlowProvider.get(), trackerProvider.get(), authenticationDataStoreProvider.get());
  }

  public static SignInViewModel_Factory create(
      Provider<AccountService> accountRepositoryProvider,
      Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider,
      Provider<AuthenticationTracker> trackerProvider,
      Provider<LoginDataStore> authenticationDataStoreProvider) {
    return new SignInViewModel_Factory(accountRepositoryProvider, onboardingNavigationFlowProvider, trackerProvider, authenticationDataStoreProvider);
  }

  public static SignInViewModel newInstance(AccountService accountRepository,
      OnboardingNavigationFlow onboardingNavigationFlow, AuthenticationTracker tracker,
      LoginDataStore authenticationDataStore) {
    // Argument order here must match the SignInViewModel constructor's parameter order exactly.
    return new SignInViewModel(accountRepository, onboardingNavigationFlow, tracker, authenticationDataStore);
  }
}
