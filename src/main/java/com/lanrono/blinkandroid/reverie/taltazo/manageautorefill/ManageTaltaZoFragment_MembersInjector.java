/*
 * Fills the tracker field of ManageTaltaZoFragment. It keeps the tracker provider given to the
 * constructor or create(), and each injectMembers() call pulls a tracker from it and stores it
 * through injectTracker().
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill;

import com.lanrono.blinkandroid.reverie.taltazo.ReverieManageTaltaZoTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ManageTaltaZoFragment_MembersInjector implements MembersInjector<ManageTaltaZoFragment> {
  private final Provider<ReverieManageTaltaZoTracker> trackerProvider;

  public ManageTaltaZoFragment_MembersInjector(
      Provider<ReverieManageTaltaZoTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ManageTaltaZoFragment> create(
      Provider<ReverieManageTaltaZoTracker> trackerProvider) {
    return new ManageTaltaZoFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(ManageTaltaZoFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(ManageTaltaZoFragment instance,
      ReverieManageTaltaZoTracker tracker) {
    // The field is written directly, so it must stay visible within this package; a null tracker
    // is stored as given.
    instance.tracker = tracker;
  }
}
