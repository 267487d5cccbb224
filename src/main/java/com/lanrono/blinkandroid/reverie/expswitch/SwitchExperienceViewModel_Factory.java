/*
 * Builds SwitchExperienceViewModel instances for injection: get fetches an AccountService from the
 * held provider and passes it to the static newInstance, which calls the view model's constructor.
 */
package com.lanrono.blinkandroid.reverie.expswitch;

import javax.inject.Provider;

import app.account.AccountService;

public final class SwitchExperienceViewModel_Factory implements Provider<SwitchExperienceViewModel> {
  private final Provider<AccountService> accountRepositoryProvider;

  public SwitchExperienceViewModel_Factory(
      Provider<AccountService> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public SwitchExperienceViewModel get() {
    // No caching: each get constructs a new view model around whatever AccountService the provider
    // returns at that moment.
    return newInstance(accountRepositoryProvider.get());
  }

  public static SwitchExperienceViewModel_Factory create(
      Provider<AccountService> accountRepositoryProvider) {
    return new SwitchExperienceViewModel_Factory(accountRepositoryProvider);
  }

  /**
   * Usable directly when an AccountService is already at hand.
   */
  public static SwitchExperienceViewModel newInstance(AccountService accountRepository) {
    return new SwitchExperienceViewModel(accountRepository);
  }
}
