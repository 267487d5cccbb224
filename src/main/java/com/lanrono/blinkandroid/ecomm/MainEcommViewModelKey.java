package com.lanrono.blinkandroid.ecomm;

/**
 * Holds the class name of MainEcommViewModel, used as its key.
 */
public final class MainEcommViewModelKey {
  /**
   * Must match the view model's fully qualified class name, since it is the lookup key.
   */
  public static String getViewModelClassName() {
    return "com.lanrono.blinkandroid.ecomm.MainEcommViewModel";
  }
}
