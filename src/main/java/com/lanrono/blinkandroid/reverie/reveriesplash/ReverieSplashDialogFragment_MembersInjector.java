package com.lanrono.blinkandroid.reverie.reveriesplash;

import dagger.MembersInjector;

/**
 * Sets the tracker field directly, so that field must stay non-private and in this package.
 */
public final class ReverieSplashDialogFragment_MembersInjector implements MembersInjector<ReverieSplashDialogFragment> {
  private final aj.MembersInjector<ReverieSplashTracker> trackerProvider;

  public ReverieSplashDialogFragment_MembersInjector(
      aj.MembersInjector<ReverieSplashTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ReverieSplashDialogFragment> create(
      aj.MembersInjector<ReverieSplashTracker> trackerProvider) {
    return new ReverieSplashDialogFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(ReverieSplashDialogFragment instance) {
    // A tracker is fetched from the provider on each injection.
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(ReverieSplashDialogFragment instance, ReverieSplashTracker tracker) {
    instance.tracker = tracker;
  }
}
