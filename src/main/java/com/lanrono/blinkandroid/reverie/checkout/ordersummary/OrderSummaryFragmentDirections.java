/*
 * Static factories for the navigation actions that leave the order summary screen. The two global
 * actions delegate to GlobalNavDirections, and the two argument-free actions are plain
 * ActionOnlyNavDirections holding an action id. The other three return builders that store
 * arguments in a map, fill defaults in getArguments, and compare by argument presence, argument
 * values and action id. Callers get a builder, chain its setters, and pass it to navigation.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary;

import android.os.Bundle;

import com.lanrono.blinkandroid.GlobalNavDirections;
import com.lanrono.blinkandroid.R;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class OrderSummaryFragmentDirections {
  /**
   * No instances; every action comes from the static methods.
   */
  private OrderSummaryFragmentDirections() {
  }

  public static GlobalNavDirections.MedicalFormAction actionGlobalMedicalFormFragment() {
    return GlobalNavDirections.medicalFormAction();
  }

  public static GlobalNavDirections.DeliveryAddressAction actionGlobalDeliveryAddressFragment() {
    return GlobalNavDirections.deliveryAddressAction();
  }

  public static ActionOrderSummaryFragmentToMedicalFormFragment actionOrderSummaryFragmentToMedicalFormFragment(
      ) {
    return new ActionOrderSummaryFragmentToMedicalFormFragment();
  }

  public static ActionOrderSummaryFragmentToDeliveryAddressFragment actionOrderSummaryFragmentToDeliveryAddressFragment(
      ) {
    return new ActionOrderSummaryFragmentToDeliveryAddressFragment();
  }

  /**
   * This action carries no arguments, so the action id alone is enough.
   */
  public static NavDirections actionOrderSummaryFragmentToFulfillmentOptionsFragment() {
    return new ActionOnlyNavDirections(R.id.action_orderSummaryFragment_to_fulfillmentOptionsFragment);
  }

  public static NavDirections actionOrderSummaryFragmentToOrderConfirmationFragment() {
    return new ActionOnlyNavDirections(R.id.action_orderSummaryFragment_to_orderConfirmationFragment);
  }

  public static ActionOrderSummaryFragmentToSurveyFragment actionOrderSummaryFragmentToSurveyFragment(
      ) {
    return new ActionOrderSummaryFragmentToSurveyFragment();
  }

  /**
   * Builder for the move to the medical form; nextDestination is optional and has a default.
   */
  public static class ActionOrderSummaryFragmentToMedicalFormFragment implements NavDirections {
    /**
     * The map is keyed by argument name, and whether a key is present records whether its setter
     * was called, which equals relies on.
     */
    private final HashMap arguments = new HashMap();

    private ActionOrderSummaryFragmentToMedicalFormFragment() {
    }

    public ActionOrderSummaryFragmentToMedicalFormFragment setNextDestination(
        String nextDestination) {
      // Null is rejected here, so getNextDestination returns null only when the setter was never
      // called.
      if (nextDestination == null) {
        throw new IllegalArgumentException("Argument \"nextDestination\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("nextDestination", nextDestination);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset value falls back to "deliveryAddressFragment", so the bundle always holds the
      // key; a fresh builder yields nextDestination="deliveryAddressFragment".
      if (arguments.containsKey("nextDestination")) {
        String nextDestination = (String) arguments.get("nextDestination");
        __result.putString("nextDestination", nextDestination);
      } else {
        __result.putString("nextDestination", "deliveryAddressFragment");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_orderSummaryFragment_to_medicalFormFragment;
    }

    /**
     * Unlike getArguments, this returns null rather than the default when nothing was set.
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
      ActionOrderSummaryFragmentToMedicalFormFragment that = (ActionOrderSummaryFragmentToMedicalFormFragment) object;
      // Presence is compared first, so a builder given "deliveryAddressFragment" explicitly is not
      // equal to a fresh one, even though both produce the same bundle.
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
      // Folds the value and action id with the usual 31 multiplier; an unset value contributes 0.
      result = 31 * result + (getNextDestination() != null ? getNextDestination().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOrderSummaryFragmentToMedicalFormFragment(actionId=" + getActionId() + "){"
          + "nextDestination=" + getNextDestination()
          + "}";
    }
  }

  /**
   * Builder for the move to delivery address; isShipping defaults to true.
   */
  public static class ActionOrderSummaryFragmentToDeliveryAddressFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOrderSummaryFragmentToDeliveryAddressFragment() {
    }

    public ActionOrderSummaryFragmentToDeliveryAddressFragment setIsShipping(boolean isShipping) {
      // Stored boxed in the raw map and unboxed again by getArguments and getIsShipping.
      this.arguments.put("isShipping", isShipping);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isShipping")) {
        boolean isShipping = (boolean) arguments.get("isShipping");
        __result.putBoolean("isShipping", isShipping);
      } else {
        __result.putBoolean("isShipping", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_orderSummaryFragment_to_deliveryAddressFragment;
    }

    public boolean getIsShipping() {
      // If setIsShipping was never called, the map has no entry and the same default as
      // getArguments applies.
      return arguments.containsKey("isShipping") ? (boolean) arguments.get("isShipping") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOrderSummaryFragmentToDeliveryAddressFragment that = (ActionOrderSummaryFragmentToDeliveryAddressFragment) object;
      // As with the medical form action, setIsShipping(true) and never calling it give the same
      // bundle but compare unequal.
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
      // Because getIsShipping reports true when unset, an unset builder and one set to true hash
      // alike, while equals still tells them apart.
      result = 31 * result + (getIsShipping() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOrderSummaryFragmentToDeliveryAddressFragment(actionId=" + getActionId() + "){"
          + "isShipping=" + getIsShipping()
          + "}";
    }
  }

  /**
   * Builder for the move to the survey; unlike the medical form action, nextSurveyId accepts null,
   * and both arguments have defaults.
   */
  public static class ActionOrderSummaryFragmentToSurveyFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOrderSummaryFragmentToSurveyFragment() {
    }

    public ActionOrderSummaryFragmentToSurveyFragment setNextSurveyId(String nextSurveyId) {
      // Null is stored under the key, so setNextSurveyId(null) counts as set and is not equal to a
      // fresh builder, though both yield a null id.
      this.arguments.put("nextSurveyId", nextSurveyId);
      return this;
    }

    public ActionOrderSummaryFragmentToSurveyFragment setIsFromOrderSummary(boolean isFromOrderSummary) {
      this.arguments.put("isFromOrderSummary", isFromOrderSummary);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("nextSurveyId")) {
        String nextSurveyId = (String) arguments.get("nextSurveyId");
        __result.putString("nextSurveyId", nextSurveyId);
      } else {
        // A null string is still put, so the bundle always contains the nextSurveyId key.
        __result.putString("nextSurveyId", null);
      }
      if (arguments.containsKey("isFromOrderSummary")) {
        boolean isFromOrderSummary = (boolean) arguments.get("isFromOrderSummary");
        __result.putBoolean("isFromOrderSummary", isFromOrderSummary);
      } else {
        __result.putBoolean("isFromOrderSummary", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_orderSummaryFragment_to_surveyFragment;
    }

    public String getNextSurveyId() {
      // Returns null both when never set and when set to null; equals tells the two apart by key
      // presence.
      return (String) arguments.get("nextSurveyId");
    }

    public boolean getIsFromOrderSummary() {
      // If the flag was never set, the same false default as getArguments applies.
      return arguments.containsKey("isFromOrderSummary") ? (boolean) arguments.get("isFromOrderSummary") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOrderSummaryFragmentToSurveyFragment that = (ActionOrderSummaryFragmentToSurveyFragment) object;
      if (arguments.containsKey("nextSurveyId") != that.arguments.containsKey("nextSurveyId")) {
        return false;
      }
      if (getNextSurveyId() != null ? !getNextSurveyId().equals(that.getNextSurveyId()) : that.getNextSurveyId() != null) {
        return false;
      }
      if (arguments.containsKey("isFromOrderSummary") != that.arguments.containsKey("isFromOrderSummary")) {
        return false;
      }
      if (getIsFromOrderSummary() != that.getIsFromOrderSummary()) {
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
      result = 31 * result + (getNextSurveyId() != null ? getNextSurveyId().hashCode() : 0);
      // The flag adds 1 or 0, and the unset flag reads as false.
      result = 31 * result + (getIsFromOrderSummary() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOrderSummaryFragmentToSurveyFragment(actionId=" + getActionId() + "){"
          + "nextSurveyId=" + getNextSurveyId()
          + ", isFromOrderSummary=" + getIsFromOrderSummary()
          + "}";
    }
  }
}
