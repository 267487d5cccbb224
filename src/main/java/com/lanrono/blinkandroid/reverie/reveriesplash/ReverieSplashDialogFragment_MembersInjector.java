/*
 * Fills the tracker field of a ReverieSplashDialogFragment. injectMembers() fetches a
 * ReverieSplashTracker from the held provider and hands it to injectTracker(), which writes the
 * field directly.
 */
package com.lanrono.blinkandroid.reverie.reveriesplash;

import dagger.MembersInjector;

public final class ReverieSplashDialogFragment_MembersInjector implements MembersInjector<ReverieSplashDialogFragment> {
  private final javax.inject.Provider<ReverieSplashTracker> trackerProvider;

  public ReverieSplashDialogFragment_MembersInjector(
      javax.inject.Provider<ReverieSplashTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ReverieSplashDialogFragment> create(
      javax.inject.Provider<ReverieSplashTracker> trackerProvider) {
    return new ReverieSplashDialogFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(ReverieSplashDialogFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(ReverieSplashDialogFragment instance, ReverieSplashTracker tracker) {
    // This is a direct field write, so tracker on ReverieSplashDialogFragment must be visible from
    // this package, which means it cannot be private.
    instance.tracker = tracker;
  }
}
