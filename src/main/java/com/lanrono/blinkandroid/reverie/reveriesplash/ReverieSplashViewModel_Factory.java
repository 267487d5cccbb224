/*
 * Supplies ReverieSplashViewModel instances to injection from two providers, a PrescriptionApi and
 * an AccountService. get() resolves both and newInstance() passes them to the constructor in that
 * order.
 */
package com.lanrono.blinkandroid.reverie.reveriesplash;

import javax.inject.Provider;

import app.account.AccountService;
import app.prescriptions.mapping.PrescriptionApi;

public final class ReverieSplashViewModel_Factory implements Provider {
  private final Provider<PrescriptionApi> repositoryProvider;

  private final Provider<AccountService> accountRepositoryProvider;

  public ReverieSplashViewModel_Factory(Provider<PrescriptionApi> repositoryProvider,
      Provider<AccountService> accountRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public ReverieSplashViewModel get() {
    // Both providers are resolved on every call, the prescription one first, so each get() returns
    // a new view model built from whatever the providers return at that moment.
    return newInstance(repositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static ReverieSplashViewModel_Factory create(Provider<PrescriptionApi> repositoryProvider,
      Provider<AccountService> accountRepositoryProvider) {
    return new ReverieSplashViewModel_Factory(repositoryProvider, accountRepositoryProvider);
  }

  /**
   * Argument order matters: repository is the PrescriptionApi and accountRepository is the
   * AccountService.
   */
  public static ReverieSplashViewModel newInstance(PrescriptionApi repository,
      AccountService accountRepository) {
    return new ReverieSplashViewModel(repository, accountRepository);
  }
}
