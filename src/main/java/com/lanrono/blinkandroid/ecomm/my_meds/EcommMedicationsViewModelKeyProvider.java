package com.lanrono.blinkandroid.ecomm.my_meds;

/**
 * Supplies the view model's class name as its key.
 */
public final class EcommMedicationsViewModelKeyProvider implements aj.a_2 {
  
  public static String getEcommMedicationsViewModelKey() {
    // The key is derived from the class name string, so renaming the view model changes the key.
    return vh.d_2.d(EcommMedicationsViewModelClassName.getEcommMedicationsViewModelName());
  }
}
