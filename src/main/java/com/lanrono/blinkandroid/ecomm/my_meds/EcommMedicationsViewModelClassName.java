/*
 * Returns the view model's fully qualified class name as a fixed string.
 */
package com.lanrono.blinkandroid.ecomm.my_meds;

public final class EcommMedicationsViewModelClassName {
  public static String getEcommMedicationsViewModelName() {
    return "com.lanrono.blinkandroid.ecomm.my_meds.EcommMedicationsViewModel";
  }
}
