/*
 * Dagger members injector that sets DeliveryAddressFragment's tracker field after the fragment is
 * constructed. injectMembers pulls a tracker from the provider on every call, and the static
 * injectTracker assigns the field directly. Because of that direct assignment, the field must stay
 * visible within the package.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeliveryAddressFragment_MembersInjector implements MembersInjector<DeliveryAddressFragment> {
  private final Provider<DeliveryAddressTracker> trackerProvider;

  public DeliveryAddressFragment_MembersInjector(Provider<DeliveryAddressTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<DeliveryAddressFragment> create(
      Provider<DeliveryAddressTracker> trackerProvider) {
    return new DeliveryAddressFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(DeliveryAddressFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(DeliveryAddressFragment instance,
      DeliveryAddressTracker tracker) {
    instance.tracker = tracker;
  }
}
