/*
 * Lists the navigation actions reachable from the order confirmation screen; both methods simply
 * return the shared global actions for the delivery address and medical form screens.
 */
package com.lanrono.blinkandroid.reverie.checkout.confirmation;

import com.lanrono.blinkandroid.GlobalNavDirections;

public class OrderConfirmationFragmentDirections {
  private OrderConfirmationFragmentDirections() {
  }

  public static GlobalNavDirections.DeliveryAddressAction actionGlobalDeliveryAddressFragment() {
    return GlobalNavDirections.deliveryAddressAction();
  }

  public static GlobalNavDirections.MedicalFormAction actionGlobalMedicalFormFragment() {
    return GlobalNavDirections.medicalFormAction();
  }
}
