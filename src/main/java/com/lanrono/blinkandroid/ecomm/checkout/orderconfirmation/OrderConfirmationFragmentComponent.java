package com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation;

/**
 * Injects the members of OrderConfirmationFragment.
 */
public interface OrderConfirmationFragmentComponent {
  /**
   * Sets the injected fields of the given fragment.
   */
  void injectFragment(OrderConfirmationFragment fragment);
}
