/*
 * Sets the AnalyticsTracker field of an InsuranceInfoFragment: injectMembers takes one tracker
 * from the held provider and delegates to the static injectTracker, which assigns it.
 */
package com.lanrono.blinkandroid.reverie.insuranceinfo;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public final class InsuranceInfoFragment_MembersInjector implements MembersInjector<InsuranceInfoFragment> {
  private final Provider<AnalyticsTracker> trackerProvider;

  public InsuranceInfoFragment_MembersInjector(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<InsuranceInfoFragment> create(
      Provider<AnalyticsTracker> trackerProvider) {
    return new InsuranceInfoFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(InsuranceInfoFragment instance) {
    // The provider is queried on every call, so repeated injection reassigns the field.
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(InsuranceInfoFragment instance, AnalyticsTracker tracker) {
    // Direct field write, so tracker must stay visible from this package.
    instance.tracker = tracker;
  }
}
