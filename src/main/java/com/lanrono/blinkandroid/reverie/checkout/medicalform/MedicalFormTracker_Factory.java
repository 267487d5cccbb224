package com.lanrono.blinkandroid.reverie.checkout.medicalform;

import javax.inject.Provider;

import tracking.TrackingUtils;

/**
 * Builds a MedicalFormTracker, asking the provider for TrackingUtils on each get.
 */
public final class MedicalFormTracker_Factory implements Provider {
  private final Provider<TrackingUtils> trackingUtilsProvider;

  public MedicalFormTracker_Factory(Provider<TrackingUtils> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public MedicalFormTracker get() {
    return newInstance(trackingUtilsProvider.get());
  }

  public static MedicalFormTracker_Factory create(Provider<TrackingUtils> trackingUtilsProvider) {
    return new MedicalFormTracker_Factory(trackingUtilsProvider);
  }

  /**
   * Builds with no DI lookup, so callers can pass their own TrackingUtils.
   */
  public static MedicalFormTracker newInstance(TrackingUtils trackingUtils) {
    return new MedicalFormTracker(trackingUtils);
  }
}
