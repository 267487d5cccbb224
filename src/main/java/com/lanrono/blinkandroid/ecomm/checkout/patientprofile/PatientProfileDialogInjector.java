package com.lanrono.blinkandroid.ecomm.checkout.patientprofile;

/**
 * Injects the dependencies of a PatientProfileDialogFragment.
 **/
public interface PatientProfileDialogInjector {
  /**
   * The dialog's component is cast to this type, so that component must implement it.
   */
  void inject(PatientProfileDialogFragment fragment);
}
