/*
 * Creates checkout prices use cases from a checkout state provider. Each get() call fetches the
 * state from the provider and builds a new use case around it.
 */
package com.lanrono.blinkandroid.reverie.checkout;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.prescriptions.mapping.CheckoutState;

public final class ReverieCheckoutPricesUseCase_Factory implements Factory<ReverieCheckoutPricesUseCase> {
  private final Provider<CheckoutState> checkoutDataStoreProvider;

  public ReverieCheckoutPricesUseCase_Factory(
      Provider<CheckoutState> checkoutDataStoreProvider) {
    this.checkoutDataStoreProvider = checkoutDataStoreProvider;
  }

  @Override
  public ReverieCheckoutPricesUseCase get() {
    return newInstance(checkoutDataStoreProvider.get());
  }

  public static ReverieCheckoutPricesUseCase_Factory create(
      Provider<CheckoutState> checkoutDataStoreProvider) {
    return new ReverieCheckoutPricesUseCase_Factory(checkoutDataStoreProvider);
  }

  /**
   * Static path used by get() and by callers that already hold the checkout state; it skips the
   * provider lookup.
   */
  public static ReverieCheckoutPricesUseCase newInstance(CheckoutState checkoutDataStore) {
    return new ReverieCheckoutPricesUseCase(checkoutDataStore);
  }
}
