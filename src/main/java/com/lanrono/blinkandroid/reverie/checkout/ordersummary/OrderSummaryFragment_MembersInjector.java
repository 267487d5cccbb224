/*
 * Fills the tracker field of OrderSummaryFragment. injectMembers takes one tracker from the
 * provider on each call and passes it to injectTracker, which assigns the field directly, so that
 * field cannot be private.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderSummaryFragment_MembersInjector implements MembersInjector<OrderSummaryFragment> {
  private final Provider<OrderSummaryTracker> trackerProvider;

  public OrderSummaryFragment_MembersInjector(Provider<OrderSummaryTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<OrderSummaryFragment> create(
      Provider<OrderSummaryTracker> trackerProvider) {
    return new OrderSummaryFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(OrderSummaryFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Static, so callers holding a tracker can set the field without a provider.
   */
  public static void injectTracker(OrderSummaryFragment instance, OrderSummaryTracker tracker) {
    instance.tracker = tracker;
  }
}
