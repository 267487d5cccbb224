package com.lanrono.blinkandroid.reverie.deliveryaddress;

import lh.a_2;

/**
 * This sets the tracker field directly, so that field must not be private.
 */
public final class DeliveryAddressFragment_MembersInjector implements a_2<DeliveryAddressFragment> {
  private final aj.a_2<DeliveryAddressTracker> trackerProvider;

  public DeliveryAddressFragment_MembersInjector(aj.a_2<DeliveryAddressTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static a_2<DeliveryAddressFragment> create(
      aj.a_2<DeliveryAddressTracker> trackerProvider) {
    return new DeliveryAddressFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(DeliveryAddressFragment instance) {
    // A new get() runs on each injectMembers call, so the provider's scope decides whether
    // trackers are shared.
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(DeliveryAddressFragment instance,
      DeliveryAddressTracker tracker) {
    instance.tracker = tracker;
  }
}
