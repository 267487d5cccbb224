/*
 * Supplies SolviTraTracker instances, each built around an AnalyticsTracker from the stored
 * provider.
 */
package com.lanrono.blinkandroid.reverie.solvitra;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

/**
 * Builds a new SolviTraTracker for each get, taking a fresh AnalyticsTracker from the provider
 * every time.
 */
public final class SolviTraTracker_Factory implements Provider<SolviTraTracker> {
  private final Provider<AnalyticsTracker> trackingUtilsProvider;

  public SolviTraTracker_Factory(Provider<AnalyticsTracker> trackingUtilsProvider) {
    this.trackingUtilsProvider = trackingUtilsProvider;
  }

  @Override
  public SolviTraTracker get() {
    // The provider is read on every call, so each tracker gets whatever AnalyticsTracker the
    // provider returns then.
    return newInstance(trackingUtilsProvider.get());
  }

  public static SolviTraTracker_Factory create(Provider<AnalyticsTracker> trackingUtilsProvider) {
    return new SolviTraTracker_Factory(trackingUtilsProvider);
  }

  /**
   * Can also be called directly when the caller already holds an AnalyticsTracker.
   */
  public static SolviTraTracker newInstance(AnalyticsTracker trackingUtils) {
    return new SolviTraTracker(trackingUtils);
  }
}
