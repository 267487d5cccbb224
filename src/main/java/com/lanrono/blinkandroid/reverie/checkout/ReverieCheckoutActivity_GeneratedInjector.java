/*
 * Hook the component implements to inject the fields of a checkout activity.
 */
package com.lanrono.blinkandroid.reverie.checkout;

public interface ReverieCheckoutActivity_GeneratedInjector {
  void injectReverieCheckoutActivity(ReverieCheckoutActivity reverieCheckoutActivity);
}
