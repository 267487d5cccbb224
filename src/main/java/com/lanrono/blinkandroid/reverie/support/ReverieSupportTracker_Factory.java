/*
 * Creates ReverieSupportTracker instances on demand. Each get pulls an AnalyticsTracker from its
 * provider and passes it to newInstance, which only calls the constructor.
 */
package com.lanrono.blinkandroid.reverie.support;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class ReverieSupportTracker_Factory implements Provider<ReverieSupportTracker> {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public ReverieSupportTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public ReverieSupportTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static ReverieSupportTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new ReverieSupportTracker_Factory(trackingUtilsProvider);
  }

  /**
   * Static, so a caller that already holds an AnalyticsTracker can construct the tracker without a
   * factory instance.
   */
  public static ReverieSupportTracker newInstance(AnalyticsTracker trackingUtils) {
    return new ReverieSupportTracker(trackingUtils);
  }
}
