/*
 * Dagger factory for DeliveryAddressViewModel that stores three providers and resolves them only
 * when get runs. Each get asks the account, checkout state and navigation flow providers, in that
 * order, and passes the results to newInstance, which builds a new view model. create is the
 * static equivalent of the constructor.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress;

import app.account.AccountService;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.prescriptions.mapping.CheckoutState;

import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutNavigationFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeliveryAddressViewModel_Factory implements Factory {
  // Providers are kept unresolved, so building this factory never creates the dependencies
  // themselves.
  private final Provider<AccountService> accountRepositoryProvider;

  private final Provider<CheckoutState> checkoutDataStoreProvider;

  private final Provider<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider;

  public DeliveryAddressViewModel_Factory(Provider<AccountService> accountRepositoryProvider,
      Provider<CheckoutState> checkoutDataStoreProvider,
      Provider<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.checkoutDataStoreProvider = checkoutDataStoreProvider;
    this.checkoutNavigationFlowProvider = checkoutNavigationFlowProvider;
  }

  @Override
  public DeliveryAddressViewModel get() {
    return newInstance(accountRepositoryProvider.get(), checkoutDataStoreProvider.get(), checkoutNavigationFlowProvider.get());
  }

  public static DeliveryAddressViewModel_Factory create(
      Provider<AccountService> accountRepositoryProvider,
      Provider<CheckoutState> checkoutDataStoreProvider,
      Provider<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider) {
    return new DeliveryAddressViewModel_Factory(accountRepositoryProvider, checkoutDataStoreProvider, checkoutNavigationFlowProvider);
  }

  // Argument order follows the view model constructor: account service, then checkout state, then
  // navigation flow. The three distinct types keep a swapped call from compiling.
  public static DeliveryAddressViewModel newInstance(AccountService accountRepository,
      CheckoutState checkoutDataStore, ReverieCheckoutNavigationFlow checkoutNavigationFlow) {
    return new DeliveryAddressViewModel(accountRepository, checkoutDataStore, checkoutNavigationFlow);
  }
}
