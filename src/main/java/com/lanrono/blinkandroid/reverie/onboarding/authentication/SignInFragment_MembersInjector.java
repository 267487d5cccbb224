/*
 * Fills a SignInFragment's tracker and EvdeDex controller fields from two providers. The
 * constructor and create only store the providers. Each injectMembers call pulls one value from
 * each provider and hands it to the static setters. Those setters write the fragment's fields
 * directly and can also be called on their own with ready values.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication;

import javax.inject.Provider;

import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController;

import dagger.MembersInjector;

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  /**
   * Asked for a value on each injectMembers call. Whether that is a new object or a shared one
   * depends on how the provider is scoped.
   */
  private final Provider<AuthenticationTracker> trackerProvider;

  private final Provider<EvdeDexController> evdeDexControllerProvider;

  public SignInFragment_MembersInjector(Provider<AuthenticationTracker> trackerProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    this.trackerProvider = trackerProvider;
    this.evdeDexControllerProvider = evdeDexControllerProvider;
  }

  public static MembersInjector<SignInFragment> create(
      Provider<AuthenticationTracker> trackerProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    return new SignInFragment_MembersInjector(trackerProvider, evdeDexControllerProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    // Tracker is set before the EvdeDex controller, and the same order holds for any members
    // added later.
    injectTracker(instance, trackerProvider.get());
    injectEvdeDexController(instance, evdeDexControllerProvider.get());
  }

  public static void injectTracker(SignInFragment instance, AuthenticationTracker tracker) {
    // Writes the field directly, so SignInFragment must keep it visible within this package. A
    // null tracker is stored as is, with no check.
    instance.tracker = tracker;
  }

  public static void injectEvdeDexController(SignInFragment instance,
      EvdeDexController evdeDexController) {
    // Same direct field write as injectTracker. A null controller is stored without complaint.
    instance.evdeDexController = evdeDexController;
  }
}
