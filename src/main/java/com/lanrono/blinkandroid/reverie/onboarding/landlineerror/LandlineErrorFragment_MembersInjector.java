/*
 * Sets LandlineErrorFragment's tracker field. injectMembers fetches a tracker from the provider on
 * each call and hands it to the static injectTracker, which writes the field directly. That direct
 * write requires the field to be visible to this class.
 */
package com.lanrono.blinkandroid.reverie.onboarding.landlineerror;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LandlineErrorFragment_MembersInjector implements MembersInjector<LandlineErrorFragment> {
  private final Provider<LandlineErrorTracker> trackerProvider;

  public LandlineErrorFragment_MembersInjector(Provider<LandlineErrorTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<LandlineErrorFragment> create(
      Provider<LandlineErrorTracker> trackerProvider) {
    return new LandlineErrorFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(LandlineErrorFragment instance) {
    // The provider is consulted on each injection, so its scoping decides whether fragments share
    // one tracker.
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(LandlineErrorFragment instance, LandlineErrorTracker tracker) {
    instance.tracker = tracker;
  }
}
