/*
 * Creates OrderConfirmationViewModel from three providers; get fetches one value from each and
 * passes them to newInstance in constructor order. create and the constructor only store the
 * providers, so no dependency is resolved until get runs, and each get call asks every provider
 * again.
 */
package com.lanrono.blinkandroid.reverie.checkout.confirmation;

import javax.inject.Provider;

import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutPricesUseCase;

import app.prescriptions.mapping.CartManager;
import app.prescriptions.mapping.CheckoutState;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderConfirmationViewModel_Factory implements Provider<OrderConfirmationViewModel> {
  private final Provider<CheckoutState> checkoutDataStoreProvider;

  private final Provider<CartManager> reverieDataStoreProvider;

  private final Provider<ReverieCheckoutPricesUseCase> pricesUseCaseProvider;

  public OrderConfirmationViewModel_Factory(
      Provider<CheckoutState> checkoutDataStoreProvider,
      Provider<CartManager> reverieDataStoreProvider,
      Provider<ReverieCheckoutPricesUseCase> pricesUseCaseProvider) {
    this.checkoutDataStoreProvider = checkoutDataStoreProvider;
    this.reverieDataStoreProvider = reverieDataStoreProvider;
    this.pricesUseCaseProvider = pricesUseCaseProvider;
  }

  @Override
  public OrderConfirmationViewModel get() {
    // The argument order here must match newInstance: the CheckoutState, then the CartManager,
    // then the prices use case; because the three types differ, a swap is caught at compile time
    // rather than at run time.
    return newInstance(checkoutDataStoreProvider.get(), reverieDataStoreProvider.get(), pricesUseCaseProvider.get());
  }

  public static OrderConfirmationViewModel_Factory create(
      Provider<CheckoutState> checkoutDataStoreProvider,
      Provider<CartManager> reverieDataStoreProvider,
      Provider<ReverieCheckoutPricesUseCase> pricesUseCaseProvider) {
    return new OrderConfirmationViewModel_Factory(checkoutDataStoreProvider, reverieDataStoreProvider, pricesUseCaseProvider);
  }

  public static OrderConfirmationViewModel newInstance(CheckoutState checkoutDataStore,
      CartManager reverieDataStore, ReverieCheckoutPricesUseCase pricesUseCase) {
    return new OrderConfirmationViewModel(checkoutDataStore, reverieDataStore, pricesUseCase);
  }
}
