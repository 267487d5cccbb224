/*
 * Fills RxErrorFragment's injected fields: injectMembers pulls one RxErrorTracker and one
 * EvdeDexController from its providers and hands each to a static setter that writes the field
 * directly. The static setters can also be called with ready-made instances, bypassing the
 * providers.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxerror;

import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets the fragment's tracker and evdeDexController fields after construction.
 */
public final class RxErrorFragment_MembersInjector implements MembersInjector<RxErrorFragment> {
  private final Provider<RxErrorTracker> trackerProvider;

  private final Provider<EvdeDexController> evdeDexControllerProvider;

  public RxErrorFragment_MembersInjector(Provider<RxErrorTracker> trackerProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    this.trackerProvider = trackerProvider;
    this.evdeDexControllerProvider = evdeDexControllerProvider;
  }

  public static MembersInjector<RxErrorFragment> create(
      Provider<RxErrorTracker> trackerProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    return new RxErrorFragment_MembersInjector(trackerProvider, evdeDexControllerProvider);
  }

  @Override
  public void injectMembers(RxErrorFragment instance) {
    // The tracker is set before the controller; every call asks both providers again, so whether
    // fragments share instances depends on how the providers are scoped.
    injectTracker(instance, trackerProvider.get());
    injectEvdeDexController(instance, evdeDexControllerProvider.get());
  }

  public static void injectTracker(RxErrorFragment instance, RxErrorTracker tracker) {
    // Direct field writes require tracker and evdeDexController to be non-private and visible
    // within this package.
    instance.tracker = tracker;
  }

  public static void injectEvdeDexController(RxErrorFragment instance,
      EvdeDexController evdeDexController) {
    instance.evdeDexController = evdeDexController;
  }
}
