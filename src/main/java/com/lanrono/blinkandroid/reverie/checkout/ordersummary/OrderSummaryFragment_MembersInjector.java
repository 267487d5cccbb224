package com.lanrono.blinkandroid.reverie.checkout.ordersummary;

import lh.a_2;

/**
 * Fills the fragment's tracker field; a fresh tracker is pulled from the provider on every
 * injection.
 */
public final class OrderSummaryFragment_MembersInjector implements a_2<OrderSummaryFragment> {
  private final aj.a_2<OrderSummaryTracker> trackerProvider;

  public OrderSummaryFragment_MembersInjector(aj.a_2<OrderSummaryTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static a_2<OrderSummaryFragment> create(
      aj.a_2<OrderSummaryTracker> trackerProvider) {
    return new OrderSummaryFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(OrderSummaryFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(OrderSummaryFragment instance, OrderSummaryTracker tracker) {
    // Assigns the package-visible field directly, so the field must stay non-private.
    instance.tracker = tracker;
  }
}
