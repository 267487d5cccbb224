/*
 * Builds FulfillmentOptionsViewModel instances from four providers: checkout state, prescription
 * API, checkout navigation flow and the screen tracker. Each get() asks every provider once and
 * passes the results to the view model constructor, so each call makes a new view model, while
 * whether the dependencies are shared is up to the providers. create only wraps the providers, and
 * newInstance is the plain constructor call for callers that already hold the dependencies.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions;

import javax.inject.Provider;

import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutNavigationFlow;

import app.prescriptions.mapping.CheckoutState;
import app.prescriptions.mapping.PrescriptionApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FulfillmentOptionsViewModel_Factory implements Provider {
  // Supplies the CheckoutState passed as the view model's first constructor argument.
  private final Provider<CheckoutState> reverieCheckoutDataStoreProvider;

  private final Provider<PrescriptionApi> reverieRepositoryProvider;

  private final Provider<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider;

  private final Provider<FulfillmentOptionsTracker> trackerProvider;

  public FulfillmentOptionsViewModel_Factory(
      Provider<CheckoutState> reverieCheckoutDataStoreProvider,
      Provider<PrescriptionApi> reverieRepositoryProvider,
      Provider<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider,
      Provider<FulfillmentOptionsTracker> trackerProvider) {
    this.reverieCheckoutDataStoreProvider = reverieCheckoutDataStoreProvider;
    this.reverieRepositoryProvider = reverieRepositoryProvider;
    this.checkoutNavigationFlowProvider = checkoutNavigationFlowProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public FulfillmentOptionsViewModel get() {
    // The providers are asked in field order, so any work done to obtain one dependency happens
    // before the next is requested.
    return newInstance(reverieCheckoutDataStoreProvider.get(), reverieRepositoryProvider.get(), checkoutNavigationFlowProvider.get(), trackerProvider.get());
  }

  public static FulfillmentOptionsViewModel_Factory create(
      Provider<CheckoutState> reverieCheckoutDataStoreProvider,
      Provider<PrescriptionApi> reverieRepositoryProvider,
      Provider<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider,
      Provider<FulfillmentOptionsTracker> trackerProvider) {
    return new FulfillmentOptionsViewModel_Factory(reverieCheckoutDataStoreProvider, reverieRepositoryProvider, checkoutNavigationFlowProvider, trackerProvider);
  }

  public static FulfillmentOptionsViewModel newInstance(
      CheckoutState reverieCheckoutDataStore, PrescriptionApi reverieRepository,
      ReverieCheckoutNavigationFlow checkoutNavigationFlow, FulfillmentOptionsTracker tracker) {
    // The argument order must match FulfillmentOptionsViewModel's constructor; since the four
    // parameter types differ, a swapped order would not compile.
    return new FulfillmentOptionsViewModel(reverieCheckoutDataStore, reverieRepository, checkoutNavigationFlow, tracker);
  }
}
