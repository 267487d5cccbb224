/*
 * Builds OnboardingViewModel instances: the constructor and create keep a navigation flow provider
 * and an AccountService provider, and get resolves both, in that order, then passes them to
 * newInstance, which calls the view model's constructor.
 */
package com.lanrono.blinkandroid.reverie.onboarding;

import javax.inject.Provider;

import app.account.AccountService;

public final class OnboardingViewModel_Factory implements Provider {
  private final Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider;

  private final Provider<AccountService> accountRepositoryProvider;

  public OnboardingViewModel_Factory(
      Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider,
      Provider<AccountService> accountRepositoryProvider) {
    this.onboardingNavigationFlowProvider = onboardingNavigationFlowProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * Each call asks both providers again, so with OnboardingNavigationFlow_Factory as the flow
   * provider every view model gets its own new flow.
   */
  @Override
  public OnboardingViewModel get() {
    return newInstance(onboardingNavigationFlowProvider.get(), accountRepositoryProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider,
      Provider<AccountService> accountRepositoryProvider) {
    return new OnboardingViewModel_Factory(onboardingNavigationFlowProvider, accountRepositoryProvider);
  }

  public static OnboardingViewModel newInstance(OnboardingNavigationFlow onboardingNavigationFlow,
      AccountService accountRepository) {
    return new OnboardingViewModel(onboardingNavigationFlow, accountRepository);
  }
}
