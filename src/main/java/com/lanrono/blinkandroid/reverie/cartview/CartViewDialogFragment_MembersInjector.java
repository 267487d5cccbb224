/*
 * Injects the tracker field of a cart view dialog fragment. Each injection pulls one tracker from
 * the held provider and assigns it directly to the field.
 */
package com.lanrono.blinkandroid.reverie.cartview;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CartViewDialogFragment_MembersInjector implements MembersInjector<CartViewDialogFragment> {
  private final Provider<CartViewTracker> trackerProvider;

  public CartViewDialogFragment_MembersInjector(Provider<CartViewTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<CartViewDialogFragment> create(
      Provider<CartViewTracker> trackerProvider) {
    return new CartViewDialogFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(CartViewDialogFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(CartViewDialogFragment instance, CartViewTracker tracker) {
    // Writes straight to the fragment's tracker field, so that field must stay visible to this
    // package and cannot be private.
    instance.tracker = tracker;
  }
}
