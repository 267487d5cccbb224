/*
 * Creates LandlineErrorTracker from a provider of AnalyticsTracker. get() resolves the provider at
 * call time and delegates to newInstance, which can also be called directly with an
 * AnalyticsTracker that is already resolved.
 */
package com.lanrono.blinkandroid.reverie.onboarding.landlineerror;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LandlineErrorTracker_Factory implements Provider<LandlineErrorTracker> {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public LandlineErrorTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public LandlineErrorTracker get() {
    // No caching: every get() constructs a new LandlineErrorTracker.
    return newInstance(trackingUtilsProvider.get());
  }

  public static LandlineErrorTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new LandlineErrorTracker_Factory(trackingUtilsProvider);
  }

  public static LandlineErrorTracker newInstance(AnalyticsTracker trackingUtils) {
    return new LandlineErrorTracker(trackingUtils);
  }
}
