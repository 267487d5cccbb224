/*
 * Writes the fragment's tracker and evdeDexController fields from two providers. injectMembers
 * asks each provider for a value on every call and hands it to the static injectors. Those
 * injectors can also be called on their own to set a single field directly.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication;

import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class AuthenticationFragment_MembersInjector implements MembersInjector<AuthenticationFragment> {
  private final Provider<AuthenticationTracker> trackerProvider;

  private final Provider<EvdeDexController> evdeDexControllerProvider;

  public AuthenticationFragment_MembersInjector(Provider<AuthenticationTracker> trackerProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    this.trackerProvider = trackerProvider;
    this.evdeDexControllerProvider = evdeDexControllerProvider;
  }

  public static MembersInjector<AuthenticationFragment> create(
      Provider<AuthenticationTracker> trackerProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    // Only wraps the two providers; nothing is resolved until injectMembers runs.
    return new AuthenticationFragment_MembersInjector(trackerProvider, evdeDexControllerProvider);
  }

  @Override
  public void injectMembers(AuthenticationFragment instance) {
    // Tracker is set before evdeDexController; neither depends on the other here.
    injectTracker(instance, trackerProvider.get());
    injectEvdeDexController(instance, evdeDexControllerProvider.get());
  }

  public static void injectTracker(AuthenticationFragment instance, AuthenticationTracker tracker) {
    // Assigns straight to the fragment's field, so the field must be visible from this package.
    instance.tracker = tracker;
  }

  public static void injectEvdeDexController(AuthenticationFragment instance,
      EvdeDexController evdeDexController) {
    instance.evdeDexController = evdeDexController;
  }
}
