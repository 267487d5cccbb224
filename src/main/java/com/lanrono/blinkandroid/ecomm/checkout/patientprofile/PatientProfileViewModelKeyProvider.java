/*
 * Returns the patient profile view model class name as its key, failing Dagger's provides null
 * check if null.
 */
package com.lanrono.blinkandroid.ecomm.checkout.patientprofile;

import dagger.internal.Preconditions;

public final class PatientProfileViewModelKeyProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(PatientProfileViewModelName.viewModelClassName());
  }
}
