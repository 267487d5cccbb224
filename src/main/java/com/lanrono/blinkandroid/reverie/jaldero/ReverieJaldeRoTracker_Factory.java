/*
 * Supplies ReverieJaldeRoTracker instances: get pulls one AnalyticsTracker from the held provider
 * and passes it to newInstance, which calls the tracker's constructor.
 */
package com.lanrono.blinkandroid.reverie.jaldero;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

/**
 * Builds a ReverieJaldeRoTracker per get() call; any scoping or reuse is decided by the provider
 * passed in.
 */
public final class ReverieJaldeRoTracker_Factory implements Provider {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public ReverieJaldeRoTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public ReverieJaldeRoTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static ReverieJaldeRoTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new ReverieJaldeRoTracker_Factory(trackingUtilsProvider);
  }

  /**
   * Builds a tracker from an AnalyticsTracker already in hand, without going through any provider.
   */
  public static ReverieJaldeRoTracker newInstance(AnalyticsTracker trackingUtils) {
    return new ReverieJaldeRoTracker(trackingUtils);
  }
}
