package com.lanrono.blinkandroid.reverie.cartview;

import aj.a_2;

import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutPricesUseCase;

import app.account.AccountService;
import app.prescriptions.mapping.CartManager;
import app.prescriptions.mapping.CheckoutState;
import app.prescriptions.mapping.PrescriptionApi;

/**
 * Builds CartViewViewModel from five providers.
 */
public final class CartViewViewModel_Factory implements a_2<CartViewViewModel> {
  private final a_2<ReverieCheckoutPricesUseCase> pricesUseCaseProvider;

  private final a_2<PrescriptionApi> repositoryProvider;

  private final a_2<AccountService> accountRepositoryProvider;

  private final a_2<CheckoutState> checkoutDataStoreProvider;

  private final a_2<CartManager> reverieDataStoreProvider;

  public CartViewViewModel_Factory(a_2<ReverieCheckoutPricesUseCase> pricesUseCaseProvider,
      a_2<PrescriptionApi> repositoryProvider,
      a_2<AccountService> accountRepositoryProvider,
      a_2<CheckoutState> checkoutDataStoreProvider,
      a_2<CartManager> reverieDataStoreProvider) {
    this.pricesUseCaseProvider = pricesUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.checkoutDataStoreProvider = checkoutDataStoreProvider;
    this.reverieDataStoreProvider = reverieDataStoreProvider;
  }

  @Override
  public CartViewViewModel get() {
    // Argument order must match the CartViewViewModel constructor; two of the parameters share no
    // type with the others, but reordering same-typed ones would go unnoticed.
    return newInstance(pricesUseCaseProvider.get(), repositoryProvider.get(), accountRepositoryProvider.get(), checkoutDataStoreProvider.get(), reverieDataStoreProvider.get());
  }

  public static CartViewViewModel_Factory create(
      a_2<ReverieCheckoutPricesUseCase> pricesUseCaseProvider,
      a_2<PrescriptionApi> repositoryProvider,
      a_2<AccountService> accountRepositoryProvider,
      a_2<CheckoutState> checkoutDataStoreProvider,
      a_2<CartManager> reverieDataStoreProvider) {
    return new CartViewViewModel_Factory(pricesUseCaseProvider, repositoryProvider, accountRepositoryProvider, checkoutDataStoreProvider, reverieDataStoreProvider);
  }

  /**
   * The parameter names keep the constructor's names, so repository is a PrescriptionApi,
   * checkoutDataStore a CheckoutState and reverieDataStore a CartManager.
   */
  public static CartViewViewModel newInstance(ReverieCheckoutPricesUseCase pricesUseCase,
      PrescriptionApi repository, AccountService accountRepository,
      CheckoutState checkoutDataStore, CartManager reverieDataStore) {
    return new CartViewViewModel(pricesUseCase, repository, accountRepository, checkoutDataStore, reverieDataStore);
  }
}
