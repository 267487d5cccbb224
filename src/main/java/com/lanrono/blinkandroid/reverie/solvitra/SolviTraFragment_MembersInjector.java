/*
 * Assigns a SolviTraFragment its tracker, system message click tracker, navigation controller and
 * EvdeDex controller from providers kept since construction. create and the constructor build the
 * same injector, and each static inject method sets one field on its own.
 */
package com.lanrono.blinkandroid.reverie.solvitra;

import com.lanrono.blinkandroid.reverie.MainReverieNavigationController;
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController;

import app.chat.actions.RequestRxClickTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the four injected fields of SolviTraFragment; every provider is called once for each
 * injectMembers call.
 */
public final class SolviTraFragment_MembersInjector implements MembersInjector<SolviTraFragment> {
  /**
   * The providers are stored as given; nothing is resolved until injectMembers runs.
   */
  private final Provider<SolviTraTracker> trackerProvider;

  private final Provider<RequestRxClickTracker> systemMessageTrackerProvider;

  private final Provider<MainReverieNavigationController> navigationConfiguratorProvider;

  private final Provider<EvdeDexController> evdeDexControllerProvider;

  public SolviTraFragment_MembersInjector(Provider<SolviTraTracker> trackerProvider,
      Provider<RequestRxClickTracker> systemMessageTrackerProvider,
      Provider<MainReverieNavigationController> navigationConfiguratorProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    this.trackerProvider = trackerProvider;
    this.systemMessageTrackerProvider = systemMessageTrackerProvider;
    this.navigationConfiguratorProvider = navigationConfiguratorProvider;
    this.evdeDexControllerProvider = evdeDexControllerProvider;
  }

  public static MembersInjector<SolviTraFragment> create(
      Provider<SolviTraTracker> trackerProvider,
      Provider<RequestRxClickTracker> systemMessageTrackerProvider,
      Provider<MainReverieNavigationController> navigationConfiguratorProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    // Equivalent to calling the constructor; it returns a new injector each time.
    return new SolviTraFragment_MembersInjector(trackerProvider, systemMessageTrackerProvider, navigationConfiguratorProvider, evdeDexControllerProvider);
  }

  @Override
  public void injectMembers(SolviTraFragment instance) {
    // The fields are set in this fixed order; if a provider throws, the fields after it keep their
    // previous values.
    injectTracker(instance, trackerProvider.get());
    injectSystemMessageTracker(instance, systemMessageTrackerProvider.get());
    injectNavigationConfigurator(instance, navigationConfiguratorProvider.get());
    injectEvdeDexController(instance, evdeDexControllerProvider.get());
  }

  public static void injectTracker(SolviTraFragment instance, SolviTraTracker tracker) {
    // These direct writes need the fields in SolviTraFragment to be non-private and to share this
    // package.
    instance.tracker = tracker;
  }

  public static void injectSystemMessageTracker(SolviTraFragment instance,
      RequestRxClickTracker systemMessageTracker) {
    instance.systemMessageTracker = systemMessageTracker;
  }

  public static void injectNavigationConfigurator(SolviTraFragment instance,
      MainReverieNavigationController navigationConfigurator) {
    // The field named navigationConfigurator receives a MainReverieNavigationController.
    instance.navigationConfigurator = navigationConfigurator;
  }

  public static void injectEvdeDexController(SolviTraFragment instance,
      EvdeDexController evdeDexController) {
    instance.evdeDexController = evdeDexController;
  }
}
