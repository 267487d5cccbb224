/*
 * Builds VerificationBypassTracker instances for dependency injection by taking an
 * AnalyticsTracker from the wrapped provider on each get(). create() wraps a provider, and
 * newInstance() builds a tracker straight from an analytics tracker already in hand.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verificationbypass;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class VerificationBypassTracker_Factory implements Provider {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public VerificationBypassTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public VerificationBypassTracker get() {
    // Each call constructs a new tracker, and the analytics dependency is resolved now rather than
    // when the factory is built.
    return newInstance(trackingUtilsProvider.get());
  }

  public static VerificationBypassTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new VerificationBypassTracker_Factory(trackingUtilsProvider);
  }

  public static VerificationBypassTracker newInstance(AnalyticsTracker trackingUtils) {
    return new VerificationBypassTracker(trackingUtils);
  }
}
