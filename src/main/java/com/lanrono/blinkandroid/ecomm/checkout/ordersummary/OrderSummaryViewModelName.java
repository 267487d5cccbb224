/*
 * Holds the fully qualified order summary view model class name as a constant.
 */
package com.lanrono.blinkandroid.ecomm.checkout.ordersummary;

public final class OrderSummaryViewModelName {
  public static String viewModelClassName() {
    return "com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryViewModel";
  }
}
