/*
 * Creates ReverieSplashTracker instances for injection, taking an AnalyticsTracker from the
 * wrapped provider at each get(). newInstance() builds a tracker straight from an analytics
 * tracker.
 */
package com.lanrono.blinkandroid.reverie.reveriesplash;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class ReverieSplashTracker_Factory implements Provider {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public ReverieSplashTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public ReverieSplashTracker get() {
    // Each call constructs a new tracker and resolves the analytics dependency at that moment, not
    // when the factory is created.
    return newInstance(trackingUtilsProvider.get());
  }

  public static ReverieSplashTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new ReverieSplashTracker_Factory(trackingUtilsProvider);
  }

  public static ReverieSplashTracker newInstance(AnalyticsTracker trackingUtils) {
    return new ReverieSplashTracker(trackingUtils);
  }
}
