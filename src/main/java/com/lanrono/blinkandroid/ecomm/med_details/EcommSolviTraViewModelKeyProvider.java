package com.lanrono.blinkandroid.ecomm.med_details;

/**
 * Supplies the view model's class name as its key.
 */
public final class EcommSolviTraViewModelKeyProvider implements aj.a_2 {
  
  public static String getEcommSolviTraViewModelKey() {
    // The key is derived from the class name string, so renaming the view model changes the key.
    return vh.d_2.d(EcommSolviTraViewModelClassName.getEcommSolviTraViewModelName());
  }
}
