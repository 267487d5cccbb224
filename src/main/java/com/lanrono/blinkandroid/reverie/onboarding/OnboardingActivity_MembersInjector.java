/*
 * Fills OnboardingActivity's tracker and controller fields: injectMembers resolves the tracker
 * provider first, then the EvdeDex one, and hands each value to a static setter that can also be
 * called alone.
 */
package com.lanrono.blinkandroid.reverie.onboarding;

import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's tracker and EvdeDex controller fields; values are fetched from the
 * providers on each call.
 */
public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<OnboardingActivityTracker> trackerProvider;

  private final Provider<EvdeDexController> evdeDexControllerProvider;

  public OnboardingActivity_MembersInjector(Provider<OnboardingActivityTracker> trackerProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    this.trackerProvider = trackerProvider;
    this.evdeDexControllerProvider = evdeDexControllerProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<OnboardingActivityTracker> trackerProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    return new OnboardingActivity_MembersInjector(trackerProvider, evdeDexControllerProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // If the tracker provider throws, the controller field is left unset.
    injectTracker(instance, trackerProvider.get());
    injectEvdeDexController(instance, evdeDexControllerProvider.get());
  }

  /**
   * Direct field write, so the activity's field must not be private and this class must share its
   * package.
   */
  public static void injectTracker(OnboardingActivity instance,
      OnboardingActivityTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectEvdeDexController(OnboardingActivity instance,
      EvdeDexController evdeDexController) {
    instance.evdeDexController = evdeDexController;
  }
}
