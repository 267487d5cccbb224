/*
 * Sets the fragment's tracker field from a Provider of MedicalFormTracker, asking the provider for
 * a value on every injectMembers call.
 */
package com.lanrono.blinkandroid.reverie.checkout.medicalform;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicalFormFragment_MembersInjector implements MembersInjector<MedicalFormFragment> {
  private final Provider<MedicalFormTracker> trackerProvider;

  public MedicalFormFragment_MembersInjector(Provider<MedicalFormTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<MedicalFormFragment> create(
      Provider<MedicalFormTracker> trackerProvider) {
    return new MedicalFormFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(MedicalFormFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Static, so callers can assign a tracker they already hold; it writes the field directly, with
   * no null check.
   */
  public static void injectTracker(MedicalFormFragment instance, MedicalFormTracker tracker) {
    instance.tracker = tracker;
  }
}
