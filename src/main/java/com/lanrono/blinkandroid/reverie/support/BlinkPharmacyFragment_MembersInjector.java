/*
 * Fills the tracker field of a BlinkPharmacyFragment. Each time injectMembers runs, it takes a
 * value from the supplied Provider.
 */
package com.lanrono.blinkandroid.reverie.support;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BlinkPharmacyFragment_MembersInjector implements MembersInjector<BlinkPharmacyFragment> {
  private final Provider<BlinkPharmacyTracker> trackerProvider;

  public BlinkPharmacyFragment_MembersInjector(Provider<BlinkPharmacyTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<BlinkPharmacyFragment> create(
      Provider<BlinkPharmacyTracker> trackerProvider) {
    return new BlinkPharmacyFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(BlinkPharmacyFragment instance) {
    // The provider is asked at injection time, so its scoping decides whether fragments share one
    // tracker or each gets a new one.
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(BlinkPharmacyFragment instance,
      BlinkPharmacyTracker tracker) {
    // Assigns the field directly, so the tracker field must not be private and must be visible to
    // this package.
    instance.tracker = tracker;
  }
}
