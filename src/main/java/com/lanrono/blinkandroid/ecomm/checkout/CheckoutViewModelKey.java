package com.lanrono.blinkandroid.ecomm.checkout;

/**
 * Holds the class name of CheckoutViewModel, used as its key.
 */
public final class CheckoutViewModelKey {
  /**
   * Must match the view model's fully qualified class name, since it is the lookup key.
   */
  public static String getViewModelClassName() {
    return "com.lanrono.blinkandroid.ecomm.checkout.CheckoutViewModel";
  }
}
