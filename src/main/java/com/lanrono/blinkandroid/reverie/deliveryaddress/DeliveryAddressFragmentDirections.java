/*
 * Static factories of navigation directions out of the delivery address screen. Two
 * ActionOnlyNavDirections, each carrying only an action id and no arguments, lead either to
 * address verification or straight to fulfillment options. Two more return the shared global
 * actions.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress;

import com.lanrono.blinkandroid.GlobalNavDirections;
import com.lanrono.blinkandroid.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class DeliveryAddressFragmentDirections {
  private DeliveryAddressFragmentDirections() {
  }

  public static NavDirections actionDeliveryAddressFragmentToAddressVerificationFragment() {
    return new ActionOnlyNavDirections(R.id.action_deliveryAddressFragment_to_addressVerificationFragment);
  }

  public static NavDirections actionDeliveryAddressFragmentToFulfillmentOptionsFragment() {
    return new ActionOnlyNavDirections(R.id.action_deliveryAddressFragment_to_fulfillmentOptionsFragment);
  }

  /**
   * Both global methods return what GlobalNavDirections builds, without changing it.
   */
  public static GlobalNavDirections.DeliveryAddressAction actionGlobalDeliveryAddressFragment() {
    return GlobalNavDirections.deliveryAddressAction();
  }

  public static GlobalNavDirections.MedicalFormAction actionGlobalMedicalFormFragment() {
    return GlobalNavDirections.medicalFormAction();
  }
}
