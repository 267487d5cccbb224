package com.lanrono.blinkandroid.reverie.onboarding.verificationbypass;

import aj.a_2;

import analytics.AnalyticsTracker;

/**
 * Each get() builds a new tracker from whatever the provider returns at that moment; no instance
 * is cached here.
 */
public final class VerificationBypassTracker_Factory implements a_2 {
  private final a_2<AnalyticsTracker> trackingUtilsProvider;

  public VerificationBypassTracker_Factory(a_2<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public VerificationBypassTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static VerificationBypassTracker_Factory create(
      a_2<AnalyticsTracker> trackingUtilsProvider) {
    return new VerificationBypassTracker_Factory(trackingUtilsProvider);
  }

  /**
   * Static entry point so callers can construct the tracker without going through a provider.
   */
  public static VerificationBypassTracker newInstance(AnalyticsTracker trackingUtils) {
    return new VerificationBypassTracker(trackingUtils);
  }
}
