/*
 * Injection contract that the fragment component casts to in inject.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary;

public interface OrderSummaryFragment_GeneratedInjector {
  void injectOrderSummaryFragment(OrderSummaryFragment fragment);
}
