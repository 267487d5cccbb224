/*
 * Supplies OnboardingActivityTracker instances: get pulls one AnalyticsTracker from the held
 * provider and passes it to newInstance, which calls the tracker's constructor, so each get builds
 * a new tracker.
 */
package com.lanrono.blinkandroid.reverie.onboarding;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class OnboardingActivityTracker_Factory implements Provider {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public OnboardingActivityTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public OnboardingActivityTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static OnboardingActivityTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new OnboardingActivityTracker_Factory(trackingUtilsProvider);
  }

  public static OnboardingActivityTracker newInstance(AnalyticsTracker trackingUtils) {
    return new OnboardingActivityTracker(trackingUtils);
  }
}
