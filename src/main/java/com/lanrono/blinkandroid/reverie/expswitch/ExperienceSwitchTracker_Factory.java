/*
 * Supplies ExperienceSwitchTracker instances for injection: get pulls an AnalyticsTracker from the
 * held provider and hands it to the static newInstance, which calls the constructor.
 */
package com.lanrono.blinkandroid.reverie.expswitch;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class ExperienceSwitchTracker_Factory implements Provider<ExperienceSwitchTracker> {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public ExperienceSwitchTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public ExperienceSwitchTracker get() {
    // The provider is asked again on every call and nothing is cached here, so each get builds a
    // new tracker.
    return newInstance(trackingUtilsProvider.get());
  }

  public static ExperienceSwitchTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new ExperienceSwitchTracker_Factory(trackingUtilsProvider);
  }

  /**
   * Lets callers that already hold an AnalyticsTracker build a tracker without going through a
   * provider.
   */
  public static ExperienceSwitchTracker newInstance(AnalyticsTracker trackingUtils) {
    return new ExperienceSwitchTracker(trackingUtils);
  }
}
