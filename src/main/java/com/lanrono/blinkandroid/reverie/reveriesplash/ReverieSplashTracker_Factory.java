package com.lanrono.blinkandroid.reverie.reveriesplash;

import aj.a_2;

import analytics.AnalyticsTracker;

/**
 * Each get() makes a new splash tracker from the current analytics tracker.
 */
public final class ReverieSplashTracker_Factory implements a_2 {
  private final a_2<AnalyticsTracker> trackingUtilsProvider;

  public ReverieSplashTracker_Factory(a_2<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public ReverieSplashTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static ReverieSplashTracker_Factory create(
      a_2<AnalyticsTracker> trackingUtilsProvider) {
    return new ReverieSplashTracker_Factory(trackingUtilsProvider);
  }

  /**
   * Static constructor path for callers that already hold the analytics tracker.
   */
  public static ReverieSplashTracker newInstance(AnalyticsTracker trackingUtils) {
    return new ReverieSplashTracker(trackingUtils);
  }
}
