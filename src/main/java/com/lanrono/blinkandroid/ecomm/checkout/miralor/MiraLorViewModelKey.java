package com.lanrono.blinkandroid.ecomm.checkout.miralor;

/**
 * Holds the class name of MiraLorViewModel, used as its key.
 */
public final class MiraLorViewModelKey {
  /**
   * Must match the view model's fully qualified class name, since it is the lookup key.
   */
  public static String getViewModelClassName() {
    return "com.lanrono.blinkandroid.ecomm.checkout.miralor.MiraLorViewModel";
  }
}
