package com.lanrono.blinkandroid.shared.addresscapture;

/**
 * Returns a fixed fully qualified class name, which AddressCaptureViewModelKeyProvider passes
 * through checkNotNullFromProvides.
 */
public final class AddressCaptureViewModelKey {
  public static String viewModelClassName() {
    return "com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureViewModel";
  }
}
