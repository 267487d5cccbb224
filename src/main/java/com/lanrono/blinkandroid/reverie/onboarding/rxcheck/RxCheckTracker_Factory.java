/*
 * Builds RxCheckTracker from an AnalyticsTracker provider; newInstance calls the constructor
 * directly, while get first pulls an AnalyticsTracker from the provider.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxcheck;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class RxCheckTracker_Factory implements Provider {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public RxCheckTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public RxCheckTracker get() {
    // Nothing is cached, so two get calls yield two distinct trackers.
    return newInstance(trackingUtilsProvider.get());
  }

  public static RxCheckTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new RxCheckTracker_Factory(trackingUtilsProvider);
  }

  public static RxCheckTracker newInstance(AnalyticsTracker trackingUtils) {
    return new RxCheckTracker(trackingUtils);
  }
}
