package com.lanrono.blinkandroid.ecomm.checkout.ordersummary;

/**
 * Injects the dependencies of an OrderSummaryFragment.
 **/
public interface OrderSummaryInjector {
  /**
   * The fragment's component is cast to this type, so that component must implement it.
   */
  void inject(OrderSummaryFragment fragment);
}
