/*
 * Creates InsuranceInfoViewModel instances for injection from two providers, a PrescriptionApi and
 * an AccountService; get fetches both and passes them to newInstance, which forwards them to the
 * constructor in that order.
 */
package com.lanrono.blinkandroid.reverie.insuranceinfo;

import javax.inject.Provider;

import app.account.AccountService;

import app.prescriptions.mapping.PrescriptionApi;

public final class InsuranceInfoViewModel_Factory implements Provider<InsuranceInfoViewModel> {
  private final Provider<PrescriptionApi> repositoryProvider;

  private final Provider<AccountService> accountRepositoryProvider;

  public InsuranceInfoViewModel_Factory(Provider<PrescriptionApi> repositoryProvider,
      Provider<AccountService> accountRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public InsuranceInfoViewModel get() {
    // Both providers are queried on every call, so each get yields a new view model with freshly
    // supplied dependencies.
    return newInstance(repositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static InsuranceInfoViewModel_Factory create(
      Provider<PrescriptionApi> repositoryProvider,
      Provider<AccountService> accountRepositoryProvider) {
    return new InsuranceInfoViewModel_Factory(repositoryProvider, accountRepositoryProvider);
  }

  /**
   * Argument order is repository, then account service; swapping them fails to compile because the
   * two types differ.
   */
  public static InsuranceInfoViewModel newInstance(PrescriptionApi repository,
      AccountService accountRepository) {
    return new InsuranceInfoViewModel(repository, accountRepository);
  }
}
