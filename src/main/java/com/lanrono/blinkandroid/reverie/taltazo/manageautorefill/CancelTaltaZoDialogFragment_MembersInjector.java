/*
 * Fills the tracker field of CancelTaltaZoDialogFragment. A tracker provider is kept from the
 * constructor or from create(), and each injectMembers() call fetches a tracker from it and
 * assigns it through injectTracker().
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill;

import com.lanrono.blinkandroid.reverie.taltazo.ReverieManageTaltaZoTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CancelTaltaZoDialogFragment_MembersInjector implements MembersInjector<CancelTaltaZoDialogFragment> {
  private final Provider<ReverieManageTaltaZoTracker> trackerProvider;

  public CancelTaltaZoDialogFragment_MembersInjector(
      Provider<ReverieManageTaltaZoTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<CancelTaltaZoDialogFragment> create(
      Provider<ReverieManageTaltaZoTracker> trackerProvider) {
    return new CancelTaltaZoDialogFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(CancelTaltaZoDialogFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(CancelTaltaZoDialogFragment instance,
      ReverieManageTaltaZoTracker tracker) {
    // The field is assigned directly, so it must stay visible within this package. A null argument
    // is stored unchanged.
    instance.tracker = tracker;
  }
}
