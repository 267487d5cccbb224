/*
 * Writes an AnalyticsTracker into EnrollTaltaZoInfoFragment's trackingUtils field. injectMembers
 * takes a fresh value from the provider on each call and passes it to injectTrackingUtils, a
 * static setter that assigns the field directly and can be used alone when a tracker is already at
 * hand.
 */
package com.lanrono.blinkandroid.reverie.checkout.taltazo;

import javax.inject.Provider;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnrollTaltaZoInfoFragment_MembersInjector implements MembersInjector<EnrollTaltaZoInfoFragment> {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public EnrollTaltaZoInfoFragment_MembersInjector(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  public static MembersInjector<EnrollTaltaZoInfoFragment> create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new EnrollTaltaZoInfoFragment_MembersInjector(trackingUtilsProvider);
  }

  @Override
  public void injectMembers(EnrollTaltaZoInfoFragment instance) {
    injectTrackingUtils(instance, trackingUtilsProvider.get());
  }

  public static void injectTrackingUtils(EnrollTaltaZoInfoFragment instance,
      AnalyticsTracker trackingUtils) {
    instance.trackingUtils = trackingUtils;
  }
}
