/*
 * Supplies the fully qualified ReverieStartViewModel class name as a string literal.
 */
package com.lanrono.blinkandroid;

public final class ViewModelClassNames {
  public static String getViewModelClassName() {
    return "com.lanrono.blinkandroid.ReverieStartViewModel";
  }
}
