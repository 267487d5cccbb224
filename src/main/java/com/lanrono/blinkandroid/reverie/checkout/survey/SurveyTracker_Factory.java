/*
 * Builds SurveyTracker instances. get takes an AnalyticsTracker from the stored provider on each
 * call and passes it to newInstance, so every get returns a new tracker. create and the
 * constructor only store the provider.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class SurveyTracker_Factory implements Provider {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public SurveyTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public SurveyTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static SurveyTracker_Factory create(
      Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new SurveyTracker_Factory(trackingUtilsProvider);
  }

  public static SurveyTracker newInstance(AnalyticsTracker trackingUtils) {
    return new SurveyTracker(trackingUtils);
  }
}
