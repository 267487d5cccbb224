/*
 * Creates InsuranceCheckTracker from a provider of AnalyticsTracker. get() resolves that provider
 * at call time and delegates to newInstance, which can also be called directly with an
 * AnalyticsTracker that is already resolved.
 */
package com.lanrono.blinkandroid.reverie.onboarding.insurancecheck;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InsuranceCheckTracker_Factory implements Provider<InsuranceCheckTracker> {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public InsuranceCheckTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public InsuranceCheckTracker get() {
    // Nothing is cached here; each get() constructs a new tracker.
    return newInstance(trackingUtilsProvider.get());
  }

  public static InsuranceCheckTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new InsuranceCheckTracker_Factory(trackingUtilsProvider);
  }

  public static InsuranceCheckTracker newInstance(AnalyticsTracker trackingUtils) {
    return new InsuranceCheckTracker(trackingUtils);
  }
}
