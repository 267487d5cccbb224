/*
 * Declares the one method a Hilt component implements to inject DeliveryAddressFragment.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress;

public interface DeliveryAddressFragment_GeneratedInjector {
  void injectDeliveryAddressFragment(DeliveryAddressFragment deliveryAddressFragment);
}
