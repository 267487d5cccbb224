package com.lanrono.blinkandroid.reverie.deliveryaddress;

import app.account.AccountService;

import aj.a_2;

import app.prescriptions.mapping.CheckoutState;

import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutNavigationFlow;

/**
 * Dependencies are resolved lazily, one get() per provider on every get() call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeliveryAddressViewModel_Factory implements a_2 {
  private final a_2<AccountService> accountRepositoryProvider;

  private final a_2<CheckoutState> checkoutDataStoreProvider;

  private final a_2<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider;

  public DeliveryAddressViewModel_Factory(a_2<AccountService> accountRepositoryProvider,
      a_2<CheckoutState> checkoutDataStoreProvider,
      a_2<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.checkoutDataStoreProvider = checkoutDataStoreProvider;
    this.checkoutNavigationFlowProvider = checkoutNavigationFlowProvider;
  }

  @Override
  public DeliveryAddressViewModel get() {
    // No instance is cached here; each call returns a new view model.
    return newInstance(accountRepositoryProvider.get(), checkoutDataStoreProvider.get(), checkoutNavigationFlowProvider.get());
  }

  public static DeliveryAddressViewModel_Factory create(
      a_2<AccountService> accountRepositoryProvider,
      a_2<CheckoutState> checkoutDataStoreProvider,
      a_2<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider) {
    return new DeliveryAddressViewModel_Factory(accountRepositoryProvider, checkoutDataStoreProvider, checkoutNavigationFlowProvider);
  }

  public static DeliveryAddressViewModel newInstance(AccountService accountRepository,
      CheckoutState checkoutDataStore, ReverieCheckoutNavigationFlow checkoutNavigationFlow) {
    return new DeliveryAddressViewModel(accountRepository, checkoutDataStore, checkoutNavigationFlow);
  }
}
