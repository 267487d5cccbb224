package com.lanrono.blinkandroid.reverie.deliveryaddress;

import com.lanrono.blinkandroid.GlobalNavDirections;
import com.lanrono.blinkandroid.R;

import v1.a_2;
import v1.s_2;

/**
 * Holds no state; each method only builds a navigation action leaving the delivery address screen.
 */
public class DeliveryAddressFragmentDirections {
  private DeliveryAddressFragmentDirections() {
  }

  /**
   * This action and the next carry no arguments, only the destination id.
   */
  public static s_2 actionDeliveryAddressFragmentToAddressVerificationFragment() {
    return new a_2(R.id.action_deliveryAddressFragment_to_addressVerificationFragment);
  }

  public static s_2 actionDeliveryAddressFragmentToFulfillmentOptionsFragment() {
    return new a_2(R.id.action_deliveryAddressFragment_to_fulfillmentOptionsFragment);
  }

  public static GlobalNavDirections.DeliveryAddressAction actionGlobalDeliveryAddressFragment() {
    return GlobalNavDirections.deliveryAddressAction();
  }

  public static GlobalNavDirections.MedicalFormAction actionGlobalMedicalFormFragment() {
    return GlobalNavDirections.medicalFormAction();
  }
}
