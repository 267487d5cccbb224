/*
 * Creates the navigation actions available from the medical form screen. The delivery-address
 * action carries an isShipping boolean that defaults to true. The order-summary action carries no
 * arguments, and the two global actions are delegated to GlobalNavDirections.
 */
package com.lanrono.blinkandroid.reverie.checkout.medicalform;

import android.os.Bundle;

import com.lanrono.blinkandroid.GlobalNavDirections;
import com.lanrono.blinkandroid.R;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MedicalFormFragmentDirections {
  private MedicalFormFragmentDirections() {
  }

  public static ActionMedicalFormFragmentToDeliveryAddressFragment actionMedicalFormFragmentToDeliveryAddressFragment(
      ) {
    // Returns a new mutable instance on each call; set isShipping on it before handing it to
    // navigation.
    return new ActionMedicalFormFragmentToDeliveryAddressFragment();
  }

  public static NavDirections actionMedicalFormFragmentToOrderSummaryFragment() {
    // ActionOnlyNavDirections supplies just the action id and an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_medicalFormFragment_to_orderSummaryFragment);
  }

  public static GlobalNavDirections.MedicalFormAction actionGlobalMedicalFormFragment() {
    return GlobalNavDirections.medicalFormAction();
  }

  public static GlobalNavDirections.DeliveryAddressAction actionGlobalDeliveryAddressFragment() {
    return GlobalNavDirections.deliveryAddressAction();
  }

  public static class ActionMedicalFormFragmentToDeliveryAddressFragment implements NavDirections {
    /**
     * Holds isShipping only after setIsShipping has been called; an absent key means the default
     * of true.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMedicalFormFragmentToDeliveryAddressFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionMedicalFormFragmentToDeliveryAddressFragment setIsShipping(boolean isShipping) {
      this.arguments.put("isShipping", isShipping);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isShipping")) {
        boolean isShipping = (boolean) arguments.get("isShipping");
        __result.putBoolean("isShipping", isShipping);
      } else {
        // Default used when isShipping was never set, so navigating without calling setIsShipping
        // sends isShipping=true.
        __result.putBoolean("isShipping", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_medicalFormFragment_to_deliveryAddressFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsShipping() {
      // Falls back to true when setIsShipping was never called, matching what getArguments sends.
      if (!arguments.containsKey("isShipping")) {
        return true;
      }
      return (boolean) arguments.get("isShipping");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMedicalFormFragmentToDeliveryAddressFragment that = (ActionMedicalFormFragmentToDeliveryAddressFragment) object;
      // Key presence is part of equality. An action with isShipping explicitly set to true is not
      // equal to one left at the default, even though both send the same bundle.
      if (arguments.containsKey("isShipping") != that.arguments.containsKey("isShipping")) {
        return false;
      }
      if (getIsShipping() != that.getIsShipping()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // getIsShipping treats an unset value as true, so the two cases above hash alike; this is
      // allowed because unequal objects may share a hash.
      result = 31 * result + (getIsShipping() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMedicalFormFragmentToDeliveryAddressFragment(actionId=" + getActionId() + "){"
          + "isShipping=" + getIsShipping()
          + "}";
    }
  }
}
