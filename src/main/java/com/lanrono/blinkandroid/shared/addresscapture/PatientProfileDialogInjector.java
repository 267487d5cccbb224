package com.lanrono.blinkandroid.shared.addresscapture;

/**
 * Injector for the address confirmation dialog, which is kept under the patient profile name.
 */
public interface PatientProfileDialogInjector {
  void inject(AddressConfirmationDialogFragment patientProfileDialogFragment);
}
