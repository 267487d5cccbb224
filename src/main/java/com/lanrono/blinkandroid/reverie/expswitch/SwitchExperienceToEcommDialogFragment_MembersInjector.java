/*
 * Fills the tracker field of a SwitchExperienceToEcommDialogFragment: injectMembers fetches an
 * ExperienceSwitchTracker from the held provider and passes it to the static injectTracker, which
 * writes the field directly.
 */
package com.lanrono.blinkandroid.reverie.expswitch;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SwitchExperienceToEcommDialogFragment_MembersInjector implements MembersInjector<SwitchExperienceToEcommDialogFragment> {
  private final Provider<ExperienceSwitchTracker> trackerProvider;

  public SwitchExperienceToEcommDialogFragment_MembersInjector(
      Provider<ExperienceSwitchTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<SwitchExperienceToEcommDialogFragment> create(
      Provider<ExperienceSwitchTracker> trackerProvider) {
    return new SwitchExperienceToEcommDialogFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(SwitchExperienceToEcommDialogFragment instance) {
    // A new provider lookup happens on every injection, so injecting the same dialog twice
    // reassigns the field with whatever the provider returns then.
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(SwitchExperienceToEcommDialogFragment instance,
      ExperienceSwitchTracker tracker) {
    // Direct field write, so tracker has to stay visible from this package for this line to
    // compile.
    instance.tracker = tracker;
  }
}
