package com.lanrono.blinkandroid.reverie.deliveryaddress;

import aj.a_2;

import analytics.AnalyticsTracker;

/**
 * Each get() builds a new tracker, asking the provider for its analytics dependency at that
 * moment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeliveryAddressTracker_Factory implements a_2 {
  private final a_2<AnalyticsTracker> trackingUtilsProvider;

  public DeliveryAddressTracker_Factory(a_2<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public DeliveryAddressTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static DeliveryAddressTracker_Factory create(
      a_2<AnalyticsTracker> trackingUtilsProvider) {
    return new DeliveryAddressTracker_Factory(trackingUtilsProvider);
  }

  // This static entry lets callers that already hold the dependency skip the provider.
  public static DeliveryAddressTracker newInstance(AnalyticsTracker trackingUtils) {
    return new DeliveryAddressTracker(trackingUtils);
  }
}
