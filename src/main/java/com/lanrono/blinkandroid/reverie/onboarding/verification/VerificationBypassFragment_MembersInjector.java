/*
 * Fills the tracker field of a VerificationBypassFragment from a stored Provider of
 * VerificationBypassTracker. Either create or the constructor keeps the provider, and
 * injectMembers asks it for a value on each call.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verification;

import com.lanrono.blinkandroid.reverie.onboarding.verificationbypass.VerificationBypassTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerificationBypassFragment_MembersInjector implements MembersInjector<VerificationBypassFragment> {
  private final Provider<VerificationBypassTracker> trackerProvider;

  public VerificationBypassFragment_MembersInjector(
      Provider<VerificationBypassTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<VerificationBypassFragment> create(
      Provider<VerificationBypassTracker> trackerProvider) {
    return new VerificationBypassFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(VerificationBypassFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(VerificationBypassFragment instance,
      VerificationBypassTracker tracker) {
    // Assigns the field directly, so the field must be visible within this package; a caller may
    // also pass a tracker it already holds.
    instance.tracker = tracker;
  }
}
