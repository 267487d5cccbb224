/*
 * Supplies ReverieManageTaltaZoTracker objects. Each get() fetches an AnalyticsTracker from the
 * stored provider and hands it to newInstance, which builds a fresh tracker around whatever the
 * provider returned.
 */
package com.lanrono.blinkandroid.reverie.taltazo;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class ReverieManageTaltaZoTracker_Factory implements Provider<ReverieManageTaltaZoTracker> {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public ReverieManageTaltaZoTracker_Factory(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public ReverieManageTaltaZoTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static ReverieManageTaltaZoTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new ReverieManageTaltaZoTracker_Factory(trackingUtilsProvider);
  }

  /**
   * Static, so callers already holding an AnalyticsTracker can build a tracker without going
   * through a provider.
   */
  public static ReverieManageTaltaZoTracker newInstance(AnalyticsTracker trackingUtils) {
    return new ReverieManageTaltaZoTracker(trackingUtils);
  }
}
