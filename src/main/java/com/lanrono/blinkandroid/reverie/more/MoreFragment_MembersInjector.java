/*
 * Sets the two injected fields of a MoreFragment, the analytics tracker and the EvdeDex
 * controller, from providers that are stored at construction and read only during injection.
 */
package com.lanrono.blinkandroid.reverie.more;

import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController;

import dagger.MembersInjector;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  private final Provider<EvdeDexController> evdeDexControllerProvider;

  public MoreFragment_MembersInjector(Provider<AnalyticsTracker> trackingUtilsProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
    this.evdeDexControllerProvider = evdeDexControllerProvider;
  }

  public static MembersInjector<MoreFragment> create(
      Provider<AnalyticsTracker> trackingUtilsProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    return new MoreFragment_MembersInjector(trackingUtilsProvider, evdeDexControllerProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    // Fields are assigned in order; if the first provider throws, evdeDexController stays
    // unset.
    injectTrackingUtils(instance, trackingUtilsProvider.get());
    // Each injection calls the provider again, so the fragment gets whatever instance the provider
    // returns at that moment.
    injectEvdeDexController(instance, evdeDexControllerProvider.get());
  }

  public static void injectTrackingUtils(MoreFragment instance, AnalyticsTracker trackingUtils) {
    // A direct field write, so these fields in MoreFragment must stay non-private and in this
    // package.
    instance.trackingUtils = trackingUtils;
  }

  public static void injectEvdeDexController(MoreFragment instance,
      EvdeDexController evdeDexController) {
    instance.evdeDexController = evdeDexController;
  }
}
