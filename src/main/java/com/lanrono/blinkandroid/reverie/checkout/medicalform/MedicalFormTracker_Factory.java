package com.lanrono.blinkandroid.reverie.checkout.medicalform;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

/**
 * Builds a MedicalFormTracker, asking the provider for AnalyticsTracker on each get.
 */
public final class MedicalFormTracker_Factory implements Provider {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public MedicalFormTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public MedicalFormTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static MedicalFormTracker_Factory create(Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new MedicalFormTracker_Factory(trackingUtilsProvider);
  }

  /**
   * Builds with no DI lookup, so callers can pass their own AnalyticsTracker.
   */
  public static MedicalFormTracker newInstance(AnalyticsTracker trackingUtils) {
    return new MedicalFormTracker(trackingUtils);
  }
}
