package com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation;

/**
 * Holds the class name of OrderConfirmationViewModel, used as its key.
 */
public final class OrderConfirmationViewModelKey {
  /**
   * Must match the view model's fully qualified class name, since it is the lookup key.
   */
  public static String getViewModelClassName() {
    return "com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationViewModel";
  }
}
