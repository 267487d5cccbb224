/*
 * Holds the two Hilt module pieces for MedicalFormViewModel: a binding of it as a ViewModel and a
 * key string.
 */
package com.lanrono.blinkandroid.reverie.checkout.medicalform;

import androidx.lifecycle.ViewModel;

public final class MedicalFormViewModel_HiltModules {
  private MedicalFormViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MedicalFormViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name written as a literal, so it does
      // not change if the class is renamed or moved.
      return "com.lanrono.blinkandroid.reverie.checkout.medicalform.MedicalFormViewModel";
    }
  }
}
