/*
 * Supplies AuthenticationTracker instances for dependency injection: each get() takes an
 * AnalyticsTracker from the wrapped provider and builds a new tracker through newInstance, which
 * can also be called directly with a ready AnalyticsTracker.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class AuthenticationTracker_Factory implements Provider<AuthenticationTracker> {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public AuthenticationTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public AuthenticationTracker get() {
    // There is no caching here, so two calls yield two trackers.
    return newInstance(trackingUtilsProvider.get());
  }

  public static AuthenticationTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new AuthenticationTracker_Factory(trackingUtilsProvider);
  }

  public static AuthenticationTracker newInstance(AnalyticsTracker trackingUtils) {
    return new AuthenticationTracker(trackingUtils);
  }
}
