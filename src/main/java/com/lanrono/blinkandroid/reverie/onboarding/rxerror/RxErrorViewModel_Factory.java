/*
 * Builds RxErrorViewModel from a single AccountService provider; get resolves the provider each
 * time and passes the result to newInstance, which calls the constructor.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxerror;

import javax.inject.Provider;

import app.account.AccountService;

public final class RxErrorViewModel_Factory implements Provider {
  private final Provider<AccountService> accountRepositoryProvider;

  public RxErrorViewModel_Factory(Provider<AccountService> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public RxErrorViewModel get() {
    // Each call builds a new view model; whether the AccountService is shared depends on how
    // accountRepositoryProvider is scoped.
    return newInstance(accountRepositoryProvider.get());
  }

  public static RxErrorViewModel_Factory create(
      Provider<AccountService> accountRepositoryProvider) {
    return new RxErrorViewModel_Factory(accountRepositoryProvider);
  }

  public static RxErrorViewModel newInstance(AccountService accountRepository) {
    return new RxErrorViewModel(accountRepository);
  }
}
