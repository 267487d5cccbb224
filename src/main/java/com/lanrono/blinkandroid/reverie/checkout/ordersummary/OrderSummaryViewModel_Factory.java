package com.lanrono.blinkandroid.reverie.checkout.ordersummary;

import aj.a_2;

import android.app.Application;

import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutNavigationFlow;
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutPricesUseCase;

import analytics.AnalyticsTracker;

import app.account.AccountService;
import app.account.PaymentMethodService;

import app.prescriptions.mapping.CheckoutState;
import app.prescriptions.mapping.PrescriptionApi;

/**
 * Supplies every dependency of OrderSummaryViewModel through providers so each is resolved only
 * when a view model is built.
 */
public final class OrderSummaryViewModel_Factory implements a_2 {
  private final a_2<Application> contextProvider;

  private final a_2<PrescriptionApi> repositoryProvider;

  private final a_2<CheckoutState> checkoutDataStoreProvider;

  private final a_2<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider;

  private final a_2<ReverieCheckoutPricesUseCase> pricesUseCaseProvider;

  private final a_2<OrderSummaryTracker> trackerProvider;

  private final a_2<PaymentMethodService> paymentRepoProvider;

  private final a_2<AnalyticsTracker> trackingUtilsProvider;

  private final a_2<AccountService> accountRepoProvider;

  public OrderSummaryViewModel_Factory(a_2<Application> contextProvider,
      a_2<PrescriptionApi> repositoryProvider,
      a_2<CheckoutState> checkoutDataStoreProvider,
      a_2<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider,
      a_2<ReverieCheckoutPricesUseCase> pricesUseCaseProvider,
      a_2<OrderSummaryTracker> trackerProvider,
      a_2<PaymentMethodService> paymentRepoProvider,
      a_2<AnalyticsTracker> trackingUtilsProvider,
      a_2<AccountService> accountRepoProvider) {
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
    // Providers are read in constructor-parameter order; reordering the view model's parameters
    // means changing this call, create and newInstance together.
    return newInstance(contextProvider.get(), repositoryProvider.get(), checkoutDataStoreProvider.get(), checkoutNavigationFlowProvider.get(), pricesUseCaseProvider.get(), trackerProvider.get(), paymentRepoProvider.get(), trackingUtilsProvider.get(), accountRepoProvider.get());
  }

  public static OrderSummaryViewModel_Factory create(a_2<Application> contextProvider,
      a_2<PrescriptionApi> repositoryProvider,
      a_2<CheckoutState> checkoutDataStoreProvider,
      a_2<ReverieCheckoutNavigationFlow> checkoutNavigationFlowProvider,
      a_2<ReverieCheckoutPricesUseCase> pricesUseCaseProvider,
      a_2<OrderSummaryTracker> trackerProvider,
      a_2<PaymentMethodService> paymentRepoProvider,
      a_2<AnalyticsTracker> trackingUtilsProvider,
      a_2<AccountService> accountRepoProvider) {
    return new OrderSummaryViewModel_Factory(contextProvider, repositoryProvider, checkoutDataStoreProvider, checkoutNavigationFlowProvider, pricesUseCaseProvider, trackerProvider, paymentRepoProvider, trackingUtilsProvider, accountRepoProvider);
  }

  /**
   * Direct construction path for callers holding concrete dependencies; argument order must match
   * the view model's constructor exactly.
   */
  public static OrderSummaryViewModel newInstance(Application context, PrescriptionApi repository,
      CheckoutState checkoutDataStore, ReverieCheckoutNavigationFlow checkoutNavigationFlow,
      ReverieCheckoutPricesUseCase pricesUseCase, OrderSummaryTracker tracker,
      PaymentMethodService paymentRepo, AnalyticsTracker trackingUtils,
      AccountService accountRepo) {
    return new OrderSummaryViewModel(context, repository, checkoutDataStore, checkoutNavigationFlow, pricesUseCase, tracker, paymentRepo, trackingUtils, accountRepo);
  }
}
