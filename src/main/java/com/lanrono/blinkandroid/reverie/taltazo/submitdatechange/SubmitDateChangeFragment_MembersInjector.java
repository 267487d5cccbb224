/*
 * Fills the tracker field of SubmitDateChangeFragment: injectMembers takes a tracker from the
 * stored provider and assigns it through injectTracker.
 */
package com.lanrono.blinkandroid.reverie.taltazo.submitdatechange;

import com.lanrono.blinkandroid.reverie.taltazo.ReverieManageTaltaZoTracker;

import javax.inject.Provider;
import dagger.MembersInjector;

@SuppressWarnings({"KotlinInternal", "KotlinInternalInJava"})
public final class SubmitDateChangeFragment_MembersInjector implements MembersInjector<SubmitDateChangeFragment> {
  private final Provider<ReverieManageTaltaZoTracker> trackerProvider;

  public SubmitDateChangeFragment_MembersInjector(
      Provider<ReverieManageTaltaZoTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<SubmitDateChangeFragment> create(
      Provider<ReverieManageTaltaZoTracker> trackerProvider) {
    return new SubmitDateChangeFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(SubmitDateChangeFragment instance) {
    // The provider is resolved on every call, so each injected fragment gets whatever it yields at
    // that moment.
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(SubmitDateChangeFragment instance,
      ReverieManageTaltaZoTracker tracker) {
    // A direct field write, so tracker in SubmitDateChangeFragment cannot be private; sharing a
    // package is what makes it reachable here.
    instance.tracker = tracker;
  }
}
