/*
 * Builds SurveyViewModel instances from four providers: prescription API, checkout state, checkout
 * navigation flow and survey tracker. create and the constructor only store the providers. Each
 * get call asks every provider for a value and passes the results to newInstance, which calls the
 * view model's constructor. newInstance can also be called directly with ready objects, bypassing
 * the providers.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey;

import javax.inject.Provider;

import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutNavigationFlow;

import app.prescriptions.mapping.CheckoutState;
import app.prescriptions.mapping.PrescriptionApi;

public final class SurveyViewModel_Factory implements Provider {
  private final Provider<PrescriptionApi> reverieRepositoryProvider;

  private final Provider<CheckoutState> reverieCheckoutDataStoreProvider;

  private final Provider<ReverieCheckoutNavigationFlow> reverieCheckoutNavigationFlowProvider;

  private final Provider<SurveyTracker> trackerProvider;

  public SurveyViewModel_Factory(Provider<PrescriptionApi> reverieRepositoryProvider,
      Provider<CheckoutState> reverieCheckoutDataStoreProvider,
      Provider<ReverieCheckoutNavigationFlow> reverieCheckoutNavigationFlowProvider,
      Provider<SurveyTracker> trackerProvider) {
    this.reverieRepositoryProvider = reverieRepositoryProvider;
    this.reverieCheckoutDataStoreProvider = reverieCheckoutDataStoreProvider;
    this.reverieCheckoutNavigationFlowProvider = reverieCheckoutNavigationFlowProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SurveyViewModel get() {
    // Providers are queried in constructor-parameter order, so whatever they produce, including
    // any failure, happens in that order on each call.
    return newInstance(reverieRepositoryProvider.get(), reverieCheckoutDataStoreProvider.get(), reverieCheckoutNavigationFlowProvider.get(), trackerProvider.get());
  }

  public static SurveyViewModel_Factory create(
      Provider<PrescriptionApi> reverieRepositoryProvider,
      Provider<CheckoutState> reverieCheckoutDataStoreProvider,
      Provider<ReverieCheckoutNavigationFlow> reverieCheckoutNavigationFlowProvider,
      Provider<SurveyTracker> trackerProvider) {
    return new SurveyViewModel_Factory(reverieRepositoryProvider, reverieCheckoutDataStoreProvider, reverieCheckoutNavigationFlowProvider, trackerProvider);
  }

  public static SurveyViewModel newInstance(PrescriptionApi reverieRepository,
      CheckoutState reverieCheckoutDataStore, ReverieCheckoutNavigationFlow reverieCheckoutNavigationFlow,
      SurveyTracker tracker) {
    // Argument order must match SurveyViewModel's constructor, since the first two and last two
    // have unrelated types that the compiler still checks but a reorder of same-typed parameters
    // would not.
    return new SurveyViewModel(reverieRepository, reverieCheckoutDataStore, reverieCheckoutNavigationFlow, tracker);
  }
}
