/*
 * Fills the tracker field of ConfirmProcessNowFragment. The constructor or create() keeps a
 * tracker provider, and each injectMembers() call asks that provider for a tracker and writes it
 * through injectTracker().
 */
package com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow;

import com.lanrono.blinkandroid.reverie.taltazo.ReverieManageTaltaZoTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConfirmProcessNowFragment_MembersInjector implements MembersInjector<ConfirmProcessNowFragment> {
  private final Provider<ReverieManageTaltaZoTracker> trackerProvider;

  public ConfirmProcessNowFragment_MembersInjector(
      Provider<ReverieManageTaltaZoTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ConfirmProcessNowFragment> create(
      Provider<ReverieManageTaltaZoTracker> trackerProvider) {
    return new ConfirmProcessNowFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(ConfirmProcessNowFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(ConfirmProcessNowFragment instance,
      ReverieManageTaltaZoTracker tracker) {
    // The static setter writes the field directly, so the field must stay visible within this
    // package; whatever value is passed, null included, is stored unchanged.
    instance.tracker = tracker;
  }
}
