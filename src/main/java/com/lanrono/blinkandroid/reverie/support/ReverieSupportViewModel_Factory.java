/*
 * Creates ReverieSupportViewModel instances. On each get it pulls an AccountService from its
 * provider and passes it to the constructor through newInstance.
 */
package com.lanrono.blinkandroid.reverie.support;

import javax.inject.Provider;

import app.account.AccountService;

public final class ReverieSupportViewModel_Factory implements Provider<ReverieSupportViewModel> {
  private final Provider<AccountService> accountRepositoryProvider;

  public ReverieSupportViewModel_Factory(Provider<AccountService> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public ReverieSupportViewModel get() {
    // A new ViewModel is built on every call; this class does no caching.
    return newInstance(accountRepositoryProvider.get());
  }

  public static ReverieSupportViewModel_Factory create(
      Provider<AccountService> accountRepositoryProvider) {
    return new ReverieSupportViewModel_Factory(accountRepositoryProvider);
  }

  /**
   * Lets a caller that already holds an AccountService build the ViewModel directly, without a
   * provider.
   */
  public static ReverieSupportViewModel newInstance(AccountService accountRepository) {
    return new ReverieSupportViewModel(accountRepository);
  }
}
