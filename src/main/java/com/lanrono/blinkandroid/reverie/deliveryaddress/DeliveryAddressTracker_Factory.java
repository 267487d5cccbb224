/*
 * Dagger factory that builds DeliveryAddressTracker from an AnalyticsTracker provider.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress;

import dagger.internal.Factory;
import javax.inject.Provider;

import analytics.AnalyticsTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeliveryAddressTracker_Factory implements Factory {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public DeliveryAddressTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public DeliveryAddressTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static DeliveryAddressTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new DeliveryAddressTracker_Factory(trackingUtilsProvider);
  }

  // Static path for building a tracker without going through a provider.
  public static DeliveryAddressTracker newInstance(AnalyticsTracker trackingUtils) {
    return new DeliveryAddressTracker(trackingUtils);
  }
}
