/*
 * Lets the component fill an OrderConfirmationFragment's injected fields in one call.
 */
package com.lanrono.blinkandroid.reverie.checkout.confirmation;

public interface OrderConfirmationFragment_GeneratedInjector {
  void injectOrderConfirmationFragment(OrderConfirmationFragment orderConfirmationFragment);
}
