package com.lanrono.blinkandroid.reverie.reveriesplash;

import aj.a_2;

import app.account.AccountService;
import app.prescriptions.mapping.PrescriptionApi;

/**
 * Takes two providers; both are resolved on every get(), so each view model gets whatever they
 * return at that moment.
 */
public final class ReverieSplashViewModel_Factory implements a_2 {
  private final a_2<PrescriptionApi> repositoryProvider;

  private final a_2<AccountService> accountRepositoryProvider;

  public ReverieSplashViewModel_Factory(a_2<PrescriptionApi> repositoryProvider,
      a_2<AccountService> accountRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public ReverieSplashViewModel get() {
    return newInstance(repositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static ReverieSplashViewModel_Factory create(a_2<PrescriptionApi> repositoryProvider,
      a_2<AccountService> accountRepositoryProvider) {
    return new ReverieSplashViewModel_Factory(repositoryProvider, accountRepositoryProvider);
  }

  /**
   * The argument order must match the view model constructor: prescription API first, then account
   * service.
   */
  public static ReverieSplashViewModel newInstance(PrescriptionApi repository,
      AccountService accountRepository) {
    return new ReverieSplashViewModel(repository, accountRepository);
  }
}
