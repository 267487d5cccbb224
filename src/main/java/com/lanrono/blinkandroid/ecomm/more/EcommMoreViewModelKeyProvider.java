package com.lanrono.blinkandroid.ecomm.more;

/**
 * Supplies the view model's class name as its key.
 */
public final class EcommMoreViewModelKeyProvider implements aj.a_2 {
  public static String getEcommMoreViewModelKey() {
    // The key is derived from the class name string, so renaming the view model changes the key.
    return vh.d_2.d(EcommMoreViewModelClassName.getEcommMoreViewModelName());
  }
}
