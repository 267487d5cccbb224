/*
 * Describes where the enroll screen can navigate: two shared global actions plus its own action to
 * the medical form, which carries one string argument telling that form where to go next. The
 * argument lives in a map until getArguments turns it into a Bundle, filling in a default when
 * none was set.
 */
package com.lanrono.blinkandroid.reverie.checkout.taltazo;

import android.os.Bundle;

import com.lanrono.blinkandroid.GlobalNavDirections;
import com.lanrono.blinkandroid.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class EnrollTaltaZoInfoFragmentDirections {
  private EnrollTaltaZoInfoFragmentDirections() {
  }

  public static ActionEnrollInTaltaZoFragmentToMedicalFormFragment actionEnrollInTaltaZoFragmentToMedicalFormFragment(
      ) {
    return new ActionEnrollInTaltaZoFragmentToMedicalFormFragment();
  }

  public static GlobalNavDirections.DeliveryAddressAction actionGlobalDeliveryAddressFragment() {
    return GlobalNavDirections.deliveryAddressAction();
  }

  public static GlobalNavDirections.MedicalFormAction actionGlobalMedicalFormFragment() {
    return GlobalNavDirections.medicalFormAction();
  }

  public static class ActionEnrollInTaltaZoFragmentToMedicalFormFragment implements NavDirections {
    /**
     * Holds only the nextDestination key, present only after setNextDestination; an absent key
     * means the default applies.
     */
    private final HashMap arguments = new HashMap();

    private ActionEnrollInTaltaZoFragmentToMedicalFormFragment() {
    }

    public ActionEnrollInTaltaZoFragmentToMedicalFormFragment setNextDestination(
        String value) {
      // Null is rejected because the argument is non-null; callers wanting the default should not
      // call the setter at all.
      if (value == null) {
        throw new IllegalArgumentException("Argument \"nextDestination\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("nextDestination", value);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("nextDestination")) {
        String nextDestination = (String) arguments.get("nextDestination");
        __result.putString("nextDestination", nextDestination);
      } else {
        // For an unset argument, as on a fresh action, the bundle gets "deliveryAddressFragment"
        // while getNextDestination still returns null.
        __result.putString("nextDestination", "deliveryAddressFragment");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_enrollInTaltaZoFragment_to_medicalFormFragment;
    }

    @SuppressWarnings("unchecked")
    public String getNextDestination() {
      return (String) arguments.get("nextDestination");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEnrollInTaltaZoFragmentToMedicalFormFragment that = (ActionEnrollInTaltaZoFragmentToMedicalFormFragment) object;
      // Presence of the key is compared as well as its value, so an action left unset and one set
      // explicitly to the default are unequal even though their bundles match.
      if (arguments.containsKey("nextDestination") != that.arguments.containsKey("nextDestination")) {
        return false;
      }
      if (getNextDestination() != null ? !getNextDestination().equals(that.getNextDestination()) : that.getNextDestination() != null) {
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
      // With no argument set the hash is 31 * (31 * 1 + 0) + actionId, that is 961 + actionId.
      result = 31 * result + (getNextDestination() != null ? getNextDestination().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEnrollInTaltaZoFragmentToMedicalFormFragment(actionId=" + getActionId() + "){"
          + "nextDestination=" + getNextDestination()
          + "}";
    }
  }
}
