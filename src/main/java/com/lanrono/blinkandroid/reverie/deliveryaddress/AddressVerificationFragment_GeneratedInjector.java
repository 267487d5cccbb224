/*
 * Declares the one method a Hilt component implements to inject AddressVerificationFragment.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress;

public interface AddressVerificationFragment_GeneratedInjector {
  void injectAddressVerificationFragment(
      AddressVerificationFragment addressVerificationFragment);
}
