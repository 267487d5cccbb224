/*
 * Fills OrderConfirmationFragment's tracker field from a provider; injectMembers asks the provider
 * for a tracker on every call and hands it to the static setter, which writes the field directly
 * and can also be called on its own with a ready tracker.
 */
package com.lanrono.blinkandroid.reverie.checkout.confirmation;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderConfirmationFragment_MembersInjector implements MembersInjector<OrderConfirmationFragment> {
  private final Provider<OrderConfirmationTracker> trackerProvider;

  public OrderConfirmationFragment_MembersInjector(
      Provider<OrderConfirmationTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<OrderConfirmationFragment> create(
      Provider<OrderConfirmationTracker> trackerProvider) {
    return new OrderConfirmationFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(OrderConfirmationFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(OrderConfirmationFragment instance,
      OrderConfirmationTracker tracker) {
    instance.tracker = tracker;
  }
}
