package com.lanrono.blinkandroid.shared.addresscapture;

/**
 * Supplies the address capture view model key in the form checkNotNullFromProvides gives it.
 */
public final class AddressCaptureViewModelKeyProvider {
  public static String viewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AddressCaptureViewModelKey.viewModelClassName());
  }
}
