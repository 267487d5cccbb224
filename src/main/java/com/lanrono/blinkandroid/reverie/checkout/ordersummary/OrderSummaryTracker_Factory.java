/*
 * Creates OrderSummaryTracker from an AnalyticsTracker provider. get resolves the provider on
 * every call and passes the result to newInstance, which runs the constructor.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary;

import dagger.internal.Factory;
import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class OrderSummaryTracker_Factory implements Factory {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public OrderSummaryTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public OrderSummaryTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get.
   */
  public static OrderSummaryTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new OrderSummaryTracker_Factory(trackingUtilsProvider);
  }

  public static OrderSummaryTracker newInstance(AnalyticsTracker trackingUtils) {
    return new OrderSummaryTracker(trackingUtils);
  }
}
