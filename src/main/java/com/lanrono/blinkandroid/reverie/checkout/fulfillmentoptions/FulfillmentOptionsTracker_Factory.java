/*
 * Supplies a FulfillmentOptionsTracker by asking its provider for an AnalyticsTracker on every
 * get() and passing it to the tracker's constructor. create wraps a provider in a new factory, and
 * newInstance builds a tracker from an AnalyticsTracker the caller already holds.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FulfillmentOptionsTracker_Factory implements Provider {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public FulfillmentOptionsTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public FulfillmentOptionsTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static FulfillmentOptionsTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new FulfillmentOptionsTracker_Factory(trackingUtilsProvider);
  }

  public static FulfillmentOptionsTracker newInstance(AnalyticsTracker trackingUtils) {
    return new FulfillmentOptionsTracker(trackingUtils);
  }
}
