package com.lanrono.blinkandroid.shared.addresscapture;

/**
 * Supplies the address capture view model key in the form vh.d_2.d gives it.
 */
public final class AddressCaptureViewModelKeyProvider implements aj.a_2 {
  public static String viewModelKey() {
    return vh.d_2.d(AddressCaptureViewModelKey.viewModelClassName());
  }
}
