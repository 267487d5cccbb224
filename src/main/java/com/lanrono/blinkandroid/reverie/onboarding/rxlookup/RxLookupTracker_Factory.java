/*
 * Builds RxLookupTracker instances: get pulls an AnalyticsTracker from the provider and passes it
 * to newInstance, which calls the constructor, while create only wraps the provider.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxlookup;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RxLookupTracker_Factory implements Provider {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public RxLookupTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public RxLookupTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static RxLookupTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new RxLookupTracker_Factory(trackingUtilsProvider);
  }

  public static RxLookupTracker newInstance(AnalyticsTracker trackingUtils) {
    return new RxLookupTracker(trackingUtils);
  }
}
