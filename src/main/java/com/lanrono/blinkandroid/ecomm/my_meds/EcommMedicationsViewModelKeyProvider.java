package com.lanrono.blinkandroid.ecomm.my_meds;

import dagger.internal.Preconditions;

/**
 * Supplies the view model's class name as its key.
 */
public final class EcommMedicationsViewModelKeyProvider {
  
  public static String getEcommMedicationsViewModelKey() {
    // The key is derived from the class name string, so renaming the view model changes the key.
    return Preconditions.checkNotNullFromProvides(EcommMedicationsViewModelClassName.getEcommMedicationsViewModelName());
  }
}
