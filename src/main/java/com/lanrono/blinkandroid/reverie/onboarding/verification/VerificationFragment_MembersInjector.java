/*
 * Fills the tracker and evdeDexController fields of a VerificationFragment, each from its own
 * Provider kept since construction. The static injectTracker and injectEvdeDexController each
 * write one field, and they can also be called directly with instances a caller already holds,
 * without the providers.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verification;

import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerificationFragment_MembersInjector implements MembersInjector<VerificationFragment> {
  private final Provider<VerificationTracker> trackerProvider;

  private final Provider<EvdeDexController> evdeDexControllerProvider;

  // Providers are only stored here; no values are requested until injectMembers runs.
  public VerificationFragment_MembersInjector(Provider<VerificationTracker> trackerProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    this.trackerProvider = trackerProvider;
    this.evdeDexControllerProvider = evdeDexControllerProvider;
  }

  public static MembersInjector<VerificationFragment> create(
      Provider<VerificationTracker> trackerProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    return new VerificationFragment_MembersInjector(trackerProvider, evdeDexControllerProvider);
  }

  @Override
  public void injectMembers(VerificationFragment instance) {
    // The tracker is injected before the EvdeDex controller; each is taken from its provider on
    // every call.
    injectTracker(instance, trackerProvider.get());
    injectEvdeDexController(instance, evdeDexControllerProvider.get());
  }

  public static void injectTracker(VerificationFragment instance, VerificationTracker tracker) {
    // Plain package-level field assignment; whatever is passed, null included, is stored as is.
    instance.tracker = tracker;
  }

  public static void injectEvdeDexController(VerificationFragment instance,
      EvdeDexController evdeDexController) {
    // Like injectTracker, this writes the field straight away with no check on the argument.
    instance.evdeDexController = evdeDexController;
  }
}
