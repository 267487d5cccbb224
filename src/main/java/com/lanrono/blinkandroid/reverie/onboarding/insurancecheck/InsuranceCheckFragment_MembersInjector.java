/*
 * Fills InsuranceCheckFragment's tracker field. injectMembers pulls a value from the provider on
 * each call and passes it to the static injectTracker, which assigns the field directly. For that
 * reason the field cannot be private.
 */
package com.lanrono.blinkandroid.reverie.onboarding.insurancecheck;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InsuranceCheckFragment_MembersInjector implements MembersInjector<InsuranceCheckFragment> {
  private final Provider<InsuranceCheckTracker> trackerProvider;

  public InsuranceCheckFragment_MembersInjector(Provider<InsuranceCheckTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<InsuranceCheckFragment> create(
      Provider<InsuranceCheckTracker> trackerProvider) {
    return new InsuranceCheckFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(InsuranceCheckFragment instance) {
    // trackerProvider.get() runs on every injection, so the provider's scoping decides whether
    // fragments share one tracker.
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(InsuranceCheckFragment instance, InsuranceCheckTracker tracker) {
    instance.tracker = tracker;
  }
}
