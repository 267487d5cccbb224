/*
 * Fills a ReverieJaldeRoFragment's three dependency fields from providers held since construction.
 * injectMembers takes one value from each provider in turn, tracker, system message tracker, then
 * navigation controller, and hands it to a static setter. The static setters can also be called
 * alone with values already in hand.
 */
package com.lanrono.blinkandroid.reverie.jaldero;

import com.lanrono.blinkandroid.reverie.MainReverieNavigationController;

import app.chat.actions.RequestRxClickTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReverieJaldeRoFragment_MembersInjector implements MembersInjector<ReverieJaldeRoFragment> {
  /**
   * Providers are kept rather than their values, so each injectMembers call asks them again.
   */
  private final Provider<ReverieJaldeRoTracker> trackerProvider;

  private final Provider<RequestRxClickTracker> systemMessageTrackerProvider;

  private final Provider<MainReverieNavigationController> navigationConfiguratorProvider;

  public ReverieJaldeRoFragment_MembersInjector(Provider<ReverieJaldeRoTracker> trackerProvider,
      Provider<RequestRxClickTracker> systemMessageTrackerProvider,
      Provider<MainReverieNavigationController> navigationConfiguratorProvider) {
    this.trackerProvider = trackerProvider;
    this.systemMessageTrackerProvider = systemMessageTrackerProvider;
    this.navigationConfiguratorProvider = navigationConfiguratorProvider;
  }

  public static MembersInjector<ReverieJaldeRoFragment> create(
      Provider<ReverieJaldeRoTracker> trackerProvider,
      Provider<RequestRxClickTracker> systemMessageTrackerProvider,
      Provider<MainReverieNavigationController> navigationConfiguratorProvider) {
    return new ReverieJaldeRoFragment_MembersInjector(trackerProvider, systemMessageTrackerProvider, navigationConfiguratorProvider);
  }

  @Override
  public void injectMembers(ReverieJaldeRoFragment instance) {
    // A provider that throws stops the sequence, leaving the later fields unset.
    injectTracker(instance, trackerProvider.get());
    injectSystemMessageTracker(instance, systemMessageTrackerProvider.get());
    injectNavigationConfigurator(instance, navigationConfiguratorProvider.get());
  }

  public static void injectTracker(ReverieJaldeRoFragment instance, ReverieJaldeRoTracker tracker) {
    // Writes the field directly, so the fragment's field must not be private and both classes must
    // share a package.
    instance.tracker = tracker;
  }

  public static void injectSystemMessageTracker(ReverieJaldeRoFragment instance,
      RequestRxClickTracker systemMessageTracker) {
    instance.systemMessageTracker = systemMessageTracker;
  }

  public static void injectNavigationConfigurator(ReverieJaldeRoFragment instance,
      MainReverieNavigationController navigationConfigurator) {
    instance.navigationConfigurator = navigationConfigurator;
  }
}
