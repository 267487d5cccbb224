package com.lanrono.blinkandroid.reverie.cartview;

import lh.a_2;

/**
 * Sets the fragment's tracker field from a provider.
 */
public final class CartViewDialogFragment_MembersInjector implements a_2<CartViewDialogFragment> {
  private final aj.a_2<CartViewTracker> trackerProvider;

  public CartViewDialogFragment_MembersInjector(aj.a_2<CartViewTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static a_2<CartViewDialogFragment> create(
      aj.a_2<CartViewTracker> trackerProvider) {
    return new CartViewDialogFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(CartViewDialogFragment instance) {
    // A fresh get() runs each injection, so scoping depends on the provider passed in.
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Writes the field directly, so tracker must not be private.
   */
  public static void injectTracker(CartViewDialogFragment instance, CartViewTracker tracker) {
    instance.tracker = tracker;
  }
}
