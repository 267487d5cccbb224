/*
 * Creates OrderSummaryViewModel from nine dependencies, each held as a Provider so none is
 * resolved until get runs. get asks every provider for a value and passes the nine values by
 * position to newInstance, which calls the view model constructor; create only wraps this class's
 * constructor. All nine parameter types differ, so a wrong order in newInstance fails to compile
 * instead of passing a wrong dependency.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Application;

import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutNavigationFlow;
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutPricesUseCase;

import analytics.AnalyticsTracker;

import app.account.AccountService;
import app.account.PaymentMethodService;

import app.prescriptions.mapping.CheckoutState;
import app.prescriptions.mapping.PrescriptionApi;

public final class OrderSummaryViewModel_Factory implements Factory {
  /**
   * Supplies the Application passed as the context argument.
   */
  private final Provider<Application> contextProvider;

  private final Provider<PrescriptionApi> repositoryProvider;

  private final Provider<CheckoutState> checkoutDataStoreProvider;

  private final Provider<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider;

  private final Provider<ReverieCheckoutPricesUseCase> pricesUseCaseProvider;

  /**
   * OrderSummaryTracker_Factory also builds this type from an AnalyticsTracker, so the view model
   * can get analytics both through this tracker and through trackingUtilsProvider.
   */
  private final Provider<OrderSummaryTracker> trackerProvider;

  private final Provider<PaymentMethodService> paymentRepoProvider;

  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  private final Provider<AccountService> accountRepoProvider;

  public OrderSummaryViewModel_Factory(Provider<Application> contextProvider,
      Provider<PrescriptionApi> repositoryProvider,
      Provider<CheckoutState> checkoutDataStoreProvider,
      Provider<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider,
      Provider<ReverieCheckoutPricesUseCase> pricesUseCaseProvider,
      Provider<OrderSummaryTracker> trackerProvider,
      Provider<PaymentMethodService> paymentRepoProvider,
      Provider<AnalyticsTracker> trackingUtilsProvider,
      Provider<AccountService> accountRepoProvider) {
    // Only stores the providers; resolving them here would create dependencies before any view
    // model is asked for.
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.checkoutDataStoreProvider = checkoutDataStoreProvider;
    this.checkoutNavigationFlowProvider = checkoutNavigationFlowProvider;
    this.pricesUseCaseProvider = pricesUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.paymentRepoProvider = paymentRepoProvider;
    this.trackingUtilsProvider = trackingUtilsProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public OrderSummaryViewModel get() {
    // Every call resolves all nine providers again; whether the results are shared between calls
    // depends on how each provider is scoped.
    return newInstance(contextProvider.get(), repositoryProvider.get(), checkoutDataStoreProvider.get(), checkoutNavigationFlowProvider.get(), pricesUseCaseProvider.get(), trackerProvider.get(), paymentRepoProvider.get(), trackingUtilsProvider.get(), accountRepoProvider.get());
  }

  public static OrderSummaryViewModel_Factory create(Provider<Application> contextProvider,
      Provider<PrescriptionApi> repositoryProvider,
      Provider<CheckoutState> checkoutDataStoreProvider,
      Provider<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider,
      Provider<ReverieCheckoutPricesUseCase> pricesUseCaseProvider,
      Provider<OrderSummaryTracker> trackerProvider,
      Provider<PaymentMethodService> paymentRepoProvider,
      Provider<AnalyticsTracker> trackingUtilsProvider,
      Provider<AccountService> accountRepoProvider) {
    return new OrderSummaryViewModel_Factory(contextProvider, repositoryProvider, checkoutDataStoreProvider, checkoutNavigationFlowProvider, pricesUseCaseProvider, trackerProvider, paymentRepoProvider, trackingUtilsProvider, accountRepoProvider);
  }

  /**
   * Lets callers that already hold the nine dependencies build the view model without providers.
   */
  public static OrderSummaryViewModel newInstance(Application context, PrescriptionApi repository,
      CheckoutState checkoutDataStore, ReverieCheckoutNavigationFlow checkoutNavigationFlow,
      ReverieCheckoutPricesUseCase pricesUseCase, OrderSummaryTracker tracker,
      PaymentMethodService paymentRepo, AnalyticsTracker trackingUtils,
      AccountService accountRepo) {
    return new OrderSummaryViewModel(context, repository, checkoutDataStore, checkoutNavigationFlow, pricesUseCase, tracker, paymentRepo, trackingUtils, accountRepo);
  }
}
