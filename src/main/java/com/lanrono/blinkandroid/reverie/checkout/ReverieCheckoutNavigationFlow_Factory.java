/*
 * Creates checkout navigation flows from a checkout state provider. Each get() reads the provider
 * and passes the result to the flow's constructor.
 */
package com.lanrono.blinkandroid.reverie.checkout;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.prescriptions.mapping.CheckoutState;

public final class ReverieCheckoutNavigationFlow_Factory implements Factory<ReverieCheckoutNavigationFlow> {
  private final Provider<CheckoutState> reverieCheckoutDataStoreProvider;

  public ReverieCheckoutNavigationFlow_Factory(
      Provider<CheckoutState> reverieCheckoutDataStoreProvider) {
    this.reverieCheckoutDataStoreProvider = reverieCheckoutDataStoreProvider;
  }

  @Override
  public ReverieCheckoutNavigationFlow get() {
    return newInstance(reverieCheckoutDataStoreProvider.get());
  }

  public static ReverieCheckoutNavigationFlow_Factory create(
      Provider<CheckoutState> reverieCheckoutDataStoreProvider) {
    return new ReverieCheckoutNavigationFlow_Factory(reverieCheckoutDataStoreProvider);
  }

  public static ReverieCheckoutNavigationFlow newInstance(
      CheckoutState reverieCheckoutDataStore) {
    // Shared by get() and by direct callers, so a change to the flow's constructor is made here
    // first.
    return new ReverieCheckoutNavigationFlow(reverieCheckoutDataStore);
  }
}
