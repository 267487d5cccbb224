package com.lanrono.blinkandroid.reverie.taltazo.changerefilldate;

import com.lanrono.blinkandroid.reverie.taltazo.ReverieManageTaltaZoTracker;

import lh.a_2;

/**
 * Sets the tracker field once the fragment is already constructed, so the field is null until
 * injectMembers runs.
 */
public final class ChangeRefillDateFragment_MembersInjector implements a_2<ChangeRefillDateFragment> {
  private final aj.a_2<ReverieManageTaltaZoTracker> trackerProvider;

  public ChangeRefillDateFragment_MembersInjector(
      aj.a_2<ReverieManageTaltaZoTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static a_2<ChangeRefillDateFragment> create(
      aj.a_2<ReverieManageTaltaZoTracker> trackerProvider) {
    return new ChangeRefillDateFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(ChangeRefillDateFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(ChangeRefillDateFragment instance,
      ReverieManageTaltaZoTracker tracker) {
    // Writes the field directly, so it must stay non-private and in this package.
    instance.tracker = tracker;
  }
}
