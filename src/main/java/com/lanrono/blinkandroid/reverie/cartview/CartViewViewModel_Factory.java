/*
 * Builds cart view view models from five providers: a checkout prices use case, a prescription
 * API, an account service, checkout state and a cart manager. Each get() call asks every provider
 * for a value in turn and hands all five to newInstance, which calls the view model constructor.
 * The factory keeps no state beyond the providers it receives at construction.
 */
package com.lanrono.blinkandroid.reverie.cartview;

import javax.inject.Provider;

import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutPricesUseCase;

import app.account.AccountService;
import app.prescriptions.mapping.CartManager;
import app.prescriptions.mapping.CheckoutState;
import app.prescriptions.mapping.PrescriptionApi;

public final class CartViewViewModel_Factory implements Provider<CartViewViewModel> {
  private final Provider<ReverieCheckoutPricesUseCase> pricesUseCaseProvider;

  private final Provider<PrescriptionApi> repositoryProvider;

  private final Provider<AccountService> accountRepositoryProvider;

  private final Provider<CheckoutState> checkoutDataStoreProvider;

  private final Provider<CartManager> reverieDataStoreProvider;

  public CartViewViewModel_Factory(Provider<ReverieCheckoutPricesUseCase> pricesUseCaseProvider,
      Provider<PrescriptionApi> repositoryProvider,
      Provider<AccountService> accountRepositoryProvider,
      Provider<CheckoutState> checkoutDataStoreProvider,
      Provider<CartManager> reverieDataStoreProvider) {
    this.pricesUseCaseProvider = pricesUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.checkoutDataStoreProvider = checkoutDataStoreProvider;
    this.reverieDataStoreProvider = reverieDataStoreProvider;
  }

  @Override
  public CartViewViewModel get() {
    // All five providers are read on every call, so each call builds a new view model. Whether its
    // dependencies are shared between view models depends on how each provider is scoped.
    return newInstance(pricesUseCaseProvider.get(), repositoryProvider.get(), accountRepositoryProvider.get(), checkoutDataStoreProvider.get(), reverieDataStoreProvider.get());
  }

  public static CartViewViewModel_Factory create(
      Provider<ReverieCheckoutPricesUseCase> pricesUseCaseProvider,
      Provider<PrescriptionApi> repositoryProvider,
      Provider<AccountService> accountRepositoryProvider,
      Provider<CheckoutState> checkoutDataStoreProvider,
      Provider<CartManager> reverieDataStoreProvider) {
    return new CartViewViewModel_Factory(pricesUseCaseProvider, repositoryProvider, accountRepositoryProvider, checkoutDataStoreProvider, reverieDataStoreProvider);
  }

  public static CartViewViewModel newInstance(ReverieCheckoutPricesUseCase pricesUseCase,
      PrescriptionApi repository, AccountService accountRepository,
      CheckoutState checkoutDataStore, CartManager reverieDataStore) {
    // Argument order mirrors the view model constructor. Changing that constructor's parameters
    // means changing this call, create, the public constructor and the fields together.
    return new CartViewViewModel(pricesUseCase, repository, accountRepository, checkoutDataStore, reverieDataStore);
  }
}
