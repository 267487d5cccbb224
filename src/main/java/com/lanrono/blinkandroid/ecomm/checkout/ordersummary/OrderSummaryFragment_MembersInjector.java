package com.lanrono.blinkandroid.ecomm.checkout.ordersummary;

/**
 * Sets the injected tracker field of an OrderSummaryFragment.
 **/
public final class OrderSummaryFragment_MembersInjector {
  /**
   * Overwrites the tracker field on every call; the instance must be non-null.
   */
  public static void injectHelper(OrderSummaryFragment instance, OrderSummaryTracker tracker) {
    instance.tracker = tracker;
  }
}
