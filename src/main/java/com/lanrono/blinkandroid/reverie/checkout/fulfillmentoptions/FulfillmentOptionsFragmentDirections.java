/*
 * Builds the navigation actions that leave the fulfillment options screen: two actions to the
 * order summary that carry no arguments, two that return global actions from GlobalNavDirections,
 * and a survey action that carries arguments. The survey action stores optional values in a
 * HashMap through chained setters, and getArguments turns them into a Bundle, filling unset keys
 * with defaults. equals, hashCode and toString read the same map, so two survey actions compare by
 * their argument values and action id.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions;

import android.os.Bundle;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.GlobalNavDirections;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class FulfillmentOptionsFragmentDirections {
  /**
   * The private constructor leaves the class as a holder of static action builders.
   */
  private FulfillmentOptionsFragmentDirections() {
  }

  public static ActionFulfillmentOptionsFragmentToSurveyFragment actionFulfillmentOptionsFragmentToSurveyFragment(
      ) {
    return new ActionFulfillmentOptionsFragmentToSurveyFragment();
  }

  public static NavDirections actionFulfillmentOptionsFragmentToOrderSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_fulfillmentOptionsFragment_to_orderSummaryFragment);
  }

  public static GlobalNavDirections.DeliveryAddressAction actionGlobalDeliveryAddressFragment() {
    return GlobalNavDirections.deliveryAddressAction();
  }

  public static GlobalNavDirections.MedicalFormAction actionGlobalMedicalFormFragment() {
    return GlobalNavDirections.medicalFormAction();
  }

  public static NavDirections actionGoBackToOrderSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_go_back_to_orderSummaryFragment);
  }

  public static class ActionFulfillmentOptionsFragmentToSurveyFragment implements NavDirections {
    /**
     * Holds only keys that a setter has put; the absence of a key is how getArguments and equals
     * tell "never set" apart from "set to null".
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionFulfillmentOptionsFragmentToSurveyFragment.
     */
    private ActionFulfillmentOptionsFragmentToSurveyFragment() {
    }

    public ActionFulfillmentOptionsFragmentToSurveyFragment setNextSurveyId(
        String nextSurveyId) {
      // nextSurveyId may be null; storing null still marks the key as present.
      this.arguments.put("nextSurveyId", nextSurveyId);
      return this;
    }

    public ActionFulfillmentOptionsFragmentToSurveyFragment setIsFromOrderSummary(
        boolean isFromOrderSummary) {
      // The raw map boxes the boolean to Boolean, and the getters unbox it.
      this.arguments.put("isFromOrderSummary", isFromOrderSummary);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Both keys are always written, so when neither setter ran the destination receives
      // nextSurveyId as null and isFromOrderSummary as false.
      Bundle __result = new Bundle();
      if (arguments.containsKey("nextSurveyId")) {
        String nextSurveyId = (String) arguments.get("nextSurveyId");
        __result.putString("nextSurveyId", nextSurveyId);
      } else {
        __result.putString("nextSurveyId", null);
      }
      if (arguments.containsKey("isFromOrderSummary")) {
        boolean isFromOrderSummary = (Boolean) arguments.get("isFromOrderSummary");
        __result.putBoolean("isFromOrderSummary", isFromOrderSummary);
      } else {
        __result.putBoolean("isFromOrderSummary", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_fulfillmentOptionsFragment_to_surveyFragment;
    }

    @SuppressWarnings("unchecked")
    public String getNextSurveyId() {
      return (String) arguments.get("nextSurveyId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromOrderSummary() {
      // If setIsFromOrderSummary was never called, the same false default as getArguments applies.
      return arguments.containsKey("isFromOrderSummary") ? (Boolean) arguments.get("isFromOrderSummary") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFulfillmentOptionsFragmentToSurveyFragment that = (ActionFulfillmentOptionsFragmentToSurveyFragment) object;
      // Presence is compared before value, so an action whose nextSurveyId was set to null is not
      // equal to one where it was never set, although getNextSurveyId returns null for both.
      if (arguments.containsKey("nextSurveyId") != that.arguments.containsKey("nextSurveyId")) {
        return false;
      }
      if (getNextSurveyId() != null ? !getNextSurveyId().equals(that.getNextSurveyId()) : that.getNextSurveyId() != null) {
        return false;
      }
      if (arguments.containsKey("isFromOrderSummary") != that.arguments.containsKey("isFromOrderSummary")) {
        return false;
      }
      // getIsFromOrderSummary yields false for an unset key, but the presence check above has
      // already separated that case from an explicit false.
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
      // hashCode ignores key presence, so actions that differ only in which keys were set hash
      // alike; equal actions still get equal hashes.
      result = 31 * result + (getNextSurveyId() != null ? getNextSurveyId().hashCode() : 0);
      result = 31 * result + (getIsFromOrderSummary() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFulfillmentOptionsFragmentToSurveyFragment(actionId=" + getActionId() + "){"
          + "nextSurveyId=" + getNextSurveyId()
          + ", isFromOrderSummary=" + getIsFromOrderSummary()
          + "}";
    }
  }
}
