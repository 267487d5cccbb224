/*
 * Builds navigation actions for two global destinations, each an androidx NavDirections that pairs
 * a fixed action id from R.id with a Bundle of arguments for the destination. Callers get
 * instances only through the two static factories, because both nested constructors are private.
 * Each action keeps its arguments in its own private map. getArguments copies them into a fresh
 * Bundle and puts in a default for any key the map lacks. equals, hashCode and toString read the
 * same map through the getters.
 */
package com.lanrono.blinkandroid;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class GlobalNavDirections {
  /**
   * Returns a new instance on each call; two such results compare equal through equals and share a
   * hashCode.
   */
  public static MedicalFormAction medicalFormAction() {
    return new MedicalFormAction();
  }

  public static DeliveryAddressAction deliveryAddressAction() {
    return new DeliveryAddressAction();
  }

  public static class MedicalFormAction implements NavDirections {
    /**
     * Raw map keyed by argument name; reads cast the stored value to the type the key expects, so
     * a value of another type fails with ClassCastException.
     */
    private final HashMap arguments = new HashMap();

    private MedicalFormAction() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The Bundle always carries nextDestination: the stored value, which may be null, or else
      // "deliveryAddressFragment".
      if (arguments.containsKey("nextDestination")) {
        String nextDestination = (String) arguments.get("nextDestination");
        __result.putString("nextDestination", nextDestination);
      } else {
        String nextDestination = "deliveryAddressFragment";
        __result.putString("nextDestination", nextDestination);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_medicalFormFragment;
    }

    /**
     * Reads the map directly, so with the key absent this returns null, while getArguments puts
     * "deliveryAddressFragment" in the Bundle.
     */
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
      MedicalFormAction that = (MedicalFormAction) object;
      // Presence is compared before value, so an action without the key differs from one that
      // stores null, though getNextDestination returns null for both.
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
      // With the key absent, result is 31 * (31 * 1 + 0) + actionId, that is 961 + actionId.
      result = 31 * result + (getNextDestination() != null ? getNextDestination().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalMedicalFormFragment(actionId=" + getActionId() + "){"
          + "nextDestination=" + getNextDestination()
          + "}";
    }
  }

  public static class DeliveryAddressAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private DeliveryAddressAction() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isShipping")) {
        // Unboxing a stored null Boolean would throw NullPointerException here.
        boolean isShipping = (Boolean) arguments.get("isShipping");
        __result.putBoolean("isShipping", isShipping);
      } else {
        boolean isShipping = true;
        __result.putBoolean("isShipping", isShipping);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_deliveryAddressFragment;
    }

    /**
     * With the key absent, returns the default true, matching getArguments.
     */
    public boolean isShipping() {
      if (!arguments.containsKey("isShipping")) {
        return true;
      }
      return (Boolean) arguments.get("isShipping");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      DeliveryAddressAction that = (DeliveryAddressAction) object;
      // An explicit true and an absent key are unequal here although isShipping returns true for
      // both; their hashCodes still match, which equals allows.
      if (arguments.containsKey("isShipping") != that.arguments.containsKey("isShipping")) {
        return false;
      }
      if (isShipping() != that.isShipping()) {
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
      // With isShipping true, result is 31 * (31 * 1 + 1) + actionId, that is 992 + actionId.
      result = 31 * result + (isShipping() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalDeliveryAddressFragment(actionId=" + getActionId() + "){"
          + "isShipping=" + isShipping()
          + "}";
    }
  }
}
