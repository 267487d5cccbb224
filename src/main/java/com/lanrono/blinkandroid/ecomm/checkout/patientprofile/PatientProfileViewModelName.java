/*
 * Holds the fully qualified patient profile view model class name as a fixed string.
 */
package com.lanrono.blinkandroid.ecomm.checkout.patientprofile;

public final class PatientProfileViewModelName {
  public static String viewModelClassName() {
    return "com.lanrono.blinkandroid.ecomm.checkout.patientprofile.PatientProfileViewModel";
  }
}
