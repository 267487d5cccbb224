package com.lanrono.blinkandroid.ecomm.checkout;

/**
 * Injects the members of CheckoutActivity.
 */
public interface CheckoutComponent {
  /**
   * Sets the injected fields of the given activity.
   */
  void injectActivity(CheckoutActivity activity);
}
