/*
 * Builds BlinkPharmacyTracker instances on demand. Each get asks the AnalyticsTracker provider for
 * the dependency and passes it to newInstance, which only calls the constructor.
 */
package com.lanrono.blinkandroid.reverie.support;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class BlinkPharmacyTracker_Factory implements Provider<BlinkPharmacyTracker> {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public BlinkPharmacyTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public BlinkPharmacyTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static BlinkPharmacyTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new BlinkPharmacyTracker_Factory(trackingUtilsProvider);
  }

  /**
   * Static, so a caller that already holds an AnalyticsTracker can build the tracker without
   * creating a factory.
   */
  public static BlinkPharmacyTracker newInstance(AnalyticsTracker trackingUtils) {
    return new BlinkPharmacyTracker(trackingUtils);
  }
}
