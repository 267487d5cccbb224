package com.lanrono.blinkandroid.shared.addresscapture;

/**
 * Sets the tracker on an address confirmation dialog.
 */
public final class PatientProfileDialogMembersInjector {
  /**
   * Writes the field directly, so it must stay visible to this package.
   */
  public static void injectFactory(AddressConfirmationDialogFragment instance,
      AddressTracker factory) {
    instance.tracker = factory;
  }
}
