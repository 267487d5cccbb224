/*
 * Builds RxErrorTracker from an AnalyticsTracker provider; newInstance calls the constructor
 * directly, and get first resolves the provider.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxerror;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class RxErrorTracker_Factory implements Provider {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public RxErrorTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public RxErrorTracker get() {
    // No caching: each get call resolves the provider again and returns a new RxErrorTracker.
    return newInstance(trackingUtilsProvider.get());
  }

  public static RxErrorTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new RxErrorTracker_Factory(trackingUtilsProvider);
  }

  public static RxErrorTracker newInstance(AnalyticsTracker trackingUtils) {
    return new RxErrorTracker(trackingUtils);
  }
}
