package com.lanrono.blinkandroid.reverie.reveriesplash;

import lh.a_2;

/**
 * Sets the tracker field directly, so that field must stay non-private and in this package.
 */
public final class ReverieSplashDialogFragment_MembersInjector implements a_2<ReverieSplashDialogFragment> {
  private final aj.a_2<ReverieSplashTracker> trackerProvider;

  public ReverieSplashDialogFragment_MembersInjector(
      aj.a_2<ReverieSplashTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static a_2<ReverieSplashDialogFragment> create(
      aj.a_2<ReverieSplashTracker> trackerProvider) {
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
