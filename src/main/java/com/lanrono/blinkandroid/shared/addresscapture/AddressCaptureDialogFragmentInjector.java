package com.lanrono.blinkandroid.shared.addresscapture;

/**
 * The base casts its component to this type to inject the dialog.
 */
public interface AddressCaptureDialogFragmentInjector {
  void inject(AddressCaptureDialogFragment addressCaptureDialogFragment);
}
