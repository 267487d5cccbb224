/*
 * Supplies VerificationTracker instances: get pulls an AnalyticsTracker from the stored provider
 * and hands it to newInstance, which calls the constructor. No instance is kept here, so each get
 * builds a new tracker.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verification;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerificationTracker_Factory implements Provider<VerificationTracker> {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public VerificationTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public VerificationTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static VerificationTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new VerificationTracker_Factory(trackingUtilsProvider);
  }

  // Lets a caller with an AnalyticsTracker already at hand build a tracker without any provider.
  public static VerificationTracker newInstance(AnalyticsTracker trackingUtils) {
    return new VerificationTracker(trackingUtils);
  }
}
