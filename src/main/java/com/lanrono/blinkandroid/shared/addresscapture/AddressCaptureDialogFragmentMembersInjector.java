package com.lanrono.blinkandroid.shared.addresscapture;

/**
 * Static setter that stores the given AddressTracker in the dialog's tracker field, overwriting
 * any earlier value.
 */
public final class AddressCaptureDialogFragmentMembersInjector {
  public static void injectFactory(AddressCaptureDialogFragment instance, AddressTracker factory) {
    instance.tracker = factory;
  }
}
