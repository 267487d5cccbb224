/*
 * Static factories of navigation directions out of the address verification screen. One leads to
 * fulfillment options and two hand back shared global actions; the class has no instances.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress;

import com.lanrono.blinkandroid.GlobalNavDirections;
import com.lanrono.blinkandroid.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class AddressVerificationFragmentDirections {
  private AddressVerificationFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections carries only the action id, with an empty argument bundle.
   */
  public static NavDirections actionAddressVerificationFragmentToFulfillmentOptionsFragment() {
    return new ActionOnlyNavDirections(R.id.action_addressVerificationFragment_to_fulfillmentOptionsFragment);
  }

  public static GlobalNavDirections.DeliveryAddressAction actionGlobalDeliveryAddressFragment() {
    return GlobalNavDirections.deliveryAddressAction();
  }

  public static GlobalNavDirections.MedicalFormAction actionGlobalMedicalFormFragment() {
    return GlobalNavDirections.medicalFormAction();
  }
}
