/*
 * Fills a ChangeRefillDateFragment's tracker field. injectMembers asks the stored provider for a
 * ReverieManageTaltaZoTracker and passes it to injectTracker, which writes the field directly, so
 * that field must stay visible from this package.
 */
package com.lanrono.blinkandroid.reverie.taltazo.changerefilldate;

import com.lanrono.blinkandroid.reverie.taltazo.ReverieManageTaltaZoTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangeRefillDateFragment_MembersInjector implements MembersInjector<ChangeRefillDateFragment> {
  private final Provider<ReverieManageTaltaZoTracker> trackerProvider;

  public ChangeRefillDateFragment_MembersInjector(
      Provider<ReverieManageTaltaZoTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ChangeRefillDateFragment> create(
      Provider<ReverieManageTaltaZoTracker> trackerProvider) {
    return new ChangeRefillDateFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(ChangeRefillDateFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(ChangeRefillDateFragment instance,
      ReverieManageTaltaZoTracker tracker) {
    // Overwrites any tracker already set on the instance.
    instance.tracker = tracker;
  }
}
