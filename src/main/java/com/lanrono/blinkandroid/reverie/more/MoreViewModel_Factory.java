/*
 * Builds a new MoreViewModel on every get, passing the AccountService that its provider returns at
 * that moment.
 */
package com.lanrono.blinkandroid.reverie.more;

import javax.inject.Provider;

import app.account.AccountService;

public final class MoreViewModel_Factory implements Provider<MoreViewModel> {
  private final Provider<AccountService> accountRepositoryProvider;

  public MoreViewModel_Factory(Provider<AccountService> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public MoreViewModel get() {
    // There is no caching here: two get calls produce two separate view models.
    return newInstance(accountRepositoryProvider.get());
  }

  public static MoreViewModel_Factory create(
      Provider<AccountService> accountRepositoryProvider) {
    return new MoreViewModel_Factory(accountRepositoryProvider);
  }

  public static MoreViewModel newInstance(AccountService accountRepository) {
    return new MoreViewModel(accountRepository);
  }
}
