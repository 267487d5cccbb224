/*
 * Fills RxLookupFragment's tracker field. On each call, injectMembers takes a value from the
 * provider and hands it to injectTracker, which can also be called directly with a ready tracker.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxlookup;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RxLookupFragment_MembersInjector implements MembersInjector<RxLookupFragment> {
  private final Provider<RxLookupTracker> trackerProvider;

  public RxLookupFragment_MembersInjector(Provider<RxLookupTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<RxLookupFragment> create(
      Provider<RxLookupTracker> trackerProvider) {
    return new RxLookupFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(RxLookupFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(RxLookupFragment instance, RxLookupTracker tracker) {
    // Assigns the field directly, so tracker must be visible within this package.
    instance.tracker = tracker;
  }
}
