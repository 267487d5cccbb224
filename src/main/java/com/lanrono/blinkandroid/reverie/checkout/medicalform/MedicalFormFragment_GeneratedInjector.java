/*
 * Lets Hilt_MedicalFormFragment.inject cast its component and fill the fragment.
 */
package com.lanrono.blinkandroid.reverie.checkout.medicalform;

public interface MedicalFormFragment_GeneratedInjector {
  void injectMedicalFormFragment(MedicalFormFragment medicalFormFragment);
}
