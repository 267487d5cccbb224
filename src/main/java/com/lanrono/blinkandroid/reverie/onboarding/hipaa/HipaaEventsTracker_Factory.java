/*
 * Builds HipaaEventsTracker objects from an AnalyticsTracker provider. The constructor and create
 * only store the provider. Each get call asks the provider for a value and passes it to
 * newInstance, which calls the tracker's constructor.
 */
package com.lanrono.blinkandroid.reverie.onboarding.hipaa;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class HipaaEventsTracker_Factory implements Provider {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public HipaaEventsTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public HipaaEventsTracker get() {
    // No caching happens here, so every call returns a new tracker, even when the provider returns
    // the same AnalyticsTracker.
    return newInstance(trackingUtilsProvider.get());
  }

  public static HipaaEventsTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new HipaaEventsTracker_Factory(trackingUtilsProvider);
  }

  public static HipaaEventsTracker newInstance(AnalyticsTracker trackingUtils) {
    return new HipaaEventsTracker(trackingUtils);
  }
}
