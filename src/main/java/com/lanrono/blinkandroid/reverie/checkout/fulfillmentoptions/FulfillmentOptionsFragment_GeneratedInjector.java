/*
 * Lets Hilt_FulfillmentOptionsFragment.inject hand the fragment to its component for member
 * injection.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions;

public interface FulfillmentOptionsFragment_GeneratedInjector {
  void injectFulfillmentOptionsFragment(FulfillmentOptionsFragment fulfillmentOptionsFragment);
}
