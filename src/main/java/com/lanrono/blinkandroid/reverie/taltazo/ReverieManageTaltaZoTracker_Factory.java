package com.lanrono.blinkandroid.reverie.taltazo;

import aj.a_2;

import analytics.AnalyticsTracker;

/**
 * Asks the provider again on each get(), so every tracker built gets whatever AnalyticsTracker the
 * provider returns at that time.
 */
public final class ReverieManageTaltaZoTracker_Factory implements a_2<ReverieManageTaltaZoTracker> {
  private final a_2<AnalyticsTracker> trackingUtilsProvider;

  public ReverieManageTaltaZoTracker_Factory(
      a_2<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public ReverieManageTaltaZoTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static ReverieManageTaltaZoTracker_Factory create(
      a_2<AnalyticsTracker> trackingUtilsProvider) {
    return new ReverieManageTaltaZoTracker_Factory(trackingUtilsProvider);
  }

  public static ReverieManageTaltaZoTracker newInstance(AnalyticsTracker trackingUtils) {
    return new ReverieManageTaltaZoTracker(trackingUtils);
  }
}
