/*
 * Builds OrderConfirmationTracker instances: get pulls an AnalyticsTracker from its provider on
 * each call and passes it to newInstance, which only calls the constructor, so whether trackers or
 * analytics objects are shared depends on the provider supplied to create.
 */
package com.lanrono.blinkandroid.reverie.checkout.confirmation;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderConfirmationTracker_Factory implements Provider<OrderConfirmationTracker> {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public OrderConfirmationTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public OrderConfirmationTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static OrderConfirmationTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new OrderConfirmationTracker_Factory(trackingUtilsProvider);
  }

  public static OrderConfirmationTracker newInstance(AnalyticsTracker trackingUtils) {
    return new OrderConfirmationTracker(trackingUtils);
  }
}
