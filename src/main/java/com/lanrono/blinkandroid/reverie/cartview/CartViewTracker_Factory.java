/*
 * Builds cart view trackers from an analytics tracker provider. Each get() asks the provider for
 * its current value and passes it to the tracker constructor.
 */
package com.lanrono.blinkandroid.reverie.cartview;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class CartViewTracker_Factory implements Provider<CartViewTracker> {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public CartViewTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public CartViewTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static CartViewTracker_Factory create(Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new CartViewTracker_Factory(trackingUtilsProvider);
  }

  /**
   * Static entry point that skips providers, so callers that already hold an analytics tracker can
   * build a tracker from it.
   */
  public static CartViewTracker newInstance(AnalyticsTracker trackingUtils) {
    return new CartViewTracker(trackingUtils);
  }
}
