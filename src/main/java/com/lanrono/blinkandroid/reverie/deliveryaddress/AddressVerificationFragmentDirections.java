package com.lanrono.blinkandroid.reverie.deliveryaddress;

import com.lanrono.blinkandroid.GlobalNavDirections;
import com.lanrono.blinkandroid.R;

import v1.a_2;
import v1.s_2;

/**
 * Holds no state; each method only builds a navigation action for a route leaving the address
 * verification screen.
 */
public class AddressVerificationFragmentDirections {
  private AddressVerificationFragmentDirections() {
  }

  /**
   * The action carries only the destination id, with no arguments.
   */
  public static s_2 actionAddressVerificationFragmentToFulfillmentOptionsFragment() {
    return new a_2(R.id.action_addressVerificationFragment_to_fulfillmentOptionsFragment);
  }

  public static GlobalNavDirections.DeliveryAddressAction actionGlobalDeliveryAddressFragment() {
    return GlobalNavDirections.deliveryAddressAction();
  }

  public static GlobalNavDirections.MedicalFormAction actionGlobalMedicalFormFragment() {
    return GlobalNavDirections.medicalFormAction();
  }
}
