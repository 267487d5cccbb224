/*
 * Fills the tracker field of CancellationReasonDialogFragment. The provider passed to the
 * constructor or to create() is kept, and each injectMembers() call asks it for a tracker and sets
 * the field through the static injectTracker().
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill;

import com.lanrono.blinkandroid.reverie.taltazo.ReverieManageTaltaZoTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CancellationReasonDialogFragment_MembersInjector implements MembersInjector<CancellationReasonDialogFragment> {
  private final Provider<ReverieManageTaltaZoTracker> trackerProvider;

  public CancellationReasonDialogFragment_MembersInjector(
      Provider<ReverieManageTaltaZoTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<CancellationReasonDialogFragment> create(
      Provider<ReverieManageTaltaZoTracker> trackerProvider) {
    return new CancellationReasonDialogFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(CancellationReasonDialogFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(CancellationReasonDialogFragment instance,
      ReverieManageTaltaZoTracker tracker) {
    // This is a direct field write, so the field must stay visible within this package. Any
    // tracker value passed, null included, is kept as given.
    instance.tracker = tracker;
  }
}
