/*
 * Fills the tracker field of a SwitchExperienceToReverieDialogFragment: injectMembers fetches an
 * ExperienceSwitchTracker from the held provider and passes it to the static injectTracker, which
 * writes the field directly.
 */
package com.lanrono.blinkandroid.reverie.expswitch;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SwitchExperienceToReverieDialogFragment_MembersInjector implements MembersInjector<SwitchExperienceToReverieDialogFragment> {
  private final Provider<ExperienceSwitchTracker> trackerProvider;

  public SwitchExperienceToReverieDialogFragment_MembersInjector(
      Provider<ExperienceSwitchTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<SwitchExperienceToReverieDialogFragment> create(
      Provider<ExperienceSwitchTracker> trackerProvider) {
    return new SwitchExperienceToReverieDialogFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(SwitchExperienceToReverieDialogFragment instance) {
    // A new provider lookup happens on every injection, so injecting the same dialog twice
    // reassigns the field with whatever the provider returns then.
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(SwitchExperienceToReverieDialogFragment instance,
      ExperienceSwitchTracker tracker) {
    // Direct field write, so tracker has to stay visible from this package for this line to
    // compile.
    instance.tracker = tracker;
  }
}
