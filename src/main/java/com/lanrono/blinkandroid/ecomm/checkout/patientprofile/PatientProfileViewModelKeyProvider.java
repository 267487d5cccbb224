package com.lanrono.blinkandroid.ecomm.checkout.patientprofile;

import checks.KeyUtils;
import provision.Provider;

public final class PatientProfileViewModelKeyProvider implements Provider {
  public static String viewModelKey() {
    // The name is a constant, so the null check always passes.
    return KeyUtils.checkNotNull(PatientProfileViewModelName.viewModelClassName());
  }
}
