package com.lanrono.blinkandroid.reverie.cartview;

import aj.a_2;

import analytics.AnalyticsTracker;

/**
 * Builds a CartViewTracker from an AnalyticsTracker provider.
 */
public final class CartViewTracker_Factory implements a_2<CartViewTracker> {
  private final a_2<AnalyticsTracker> trackingUtilsProvider;

  public CartViewTracker_Factory(a_2<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public CartViewTracker get() {
    // The analytics tracker is fetched on each get(), not cached in this factory.
    return newInstance(trackingUtilsProvider.get());
  }

  public static CartViewTracker_Factory create(a_2<AnalyticsTracker> trackingUtilsProvider) {
    return new CartViewTracker_Factory(trackingUtilsProvider);
  }

  /**
   * Static path for callers that already hold the dependency and skip the provider.
   */
  public static CartViewTracker newInstance(AnalyticsTracker trackingUtils) {
    return new CartViewTracker(trackingUtils);
  }
}
