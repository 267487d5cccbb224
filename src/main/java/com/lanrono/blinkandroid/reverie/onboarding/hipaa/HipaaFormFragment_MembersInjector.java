/*
 * Sets HipaaFormFragment's tracker field from a HipaaEventsTracker provider. Each injectMembers
 * call asks the provider for one value and passes it to the static injectTracker. injectTracker
 * writes the package-visible field directly and makes no null check.
 */
package com.lanrono.blinkandroid.reverie.onboarding.hipaa;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HipaaFormFragment_MembersInjector implements MembersInjector<HipaaFormFragment> {
  private final Provider<HipaaEventsTracker> trackerProvider;

  public HipaaFormFragment_MembersInjector(Provider<HipaaEventsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<HipaaFormFragment> create(
      Provider<HipaaEventsTracker> trackerProvider) {
    return new HipaaFormFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(HipaaFormFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(HipaaFormFragment instance, HipaaEventsTracker tracker) {
    instance.tracker = tracker;
  }
}
