/*
 * Supplies the navigation actions available from the survey screen. actionSurveyFragmentSelf
 * returns an action that carries nextSurveyId and isFromOrderSummary back to this same
 * destination. The two global actions are delegated to GlobalNavDirections. The two order-summary
 * actions are bare action ids with no arguments.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey;

import android.os.Bundle;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.GlobalNavDirections;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class SurveyFragmentDirections {
  private SurveyFragmentDirections() {
  }

  public static ActionSurveyFragmentSelf actionSurveyFragmentSelf() {
    return new ActionSurveyFragmentSelf();
  }

  public static GlobalNavDirections.DeliveryAddressAction actionGlobalDeliveryAddressFragment() {
    return GlobalNavDirections.deliveryAddressAction();
  }

  public static GlobalNavDirections.MedicalFormAction actionGlobalMedicalFormFragment() {
    return GlobalNavDirections.medicalFormAction();
  }

  public static NavDirections actionSurveyFragmentToOrderSummaryFragment() {
    // ActionOnlyNavDirections carries only the action id and an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_surveyFragment_to_orderSummaryFragment);
  }

  public static NavDirections actionGoBackToOrderSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_go_back_to_orderSummaryFragment);
  }

  /**
   * Uses the same argument names as SurveyFragmentArgs, so the destination can read them back with
   * SurveyFragmentArgs.fromBundle.
   */
  public static class ActionSurveyFragmentSelf implements NavDirections {
    /**
     * Stays empty until a setter runs; getArguments fills in defaults for unset keys.
     */
    private final HashMap arguments = new HashMap();

    private ActionSurveyFragmentSelf() {
    }

    @SuppressWarnings("unchecked")
    public ActionSurveyFragmentSelf setNextSurveyId(String nextSurveyId) {
      this.arguments.put("nextSurveyId", nextSurveyId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionSurveyFragmentSelf setIsFromOrderSummary(boolean isFromOrderSummary) {
      this.arguments.put("isFromOrderSummary", isFromOrderSummary);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both names are always written, so an action with no setters called still yields
      // nextSurveyId null and isFromOrderSummary false.
      if (arguments.containsKey("nextSurveyId")) {
        String nextSurveyId = (String) arguments.get("nextSurveyId");
        __result.putString("nextSurveyId", nextSurveyId);
      } else {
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
      return R.id.action_surveyFragment_self;
    }

    @SuppressWarnings("unchecked")
    public String getNextSurveyId() {
      // Returns null when setNextSurveyId was never called, the same as an explicit null.
      return (String) arguments.get("nextSurveyId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromOrderSummary() {
      // If setIsFromOrderSummary was never called, the same false default as getArguments applies.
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
      ActionSurveyFragmentSelf that = (ActionSurveyFragmentSelf) object;
      // Presence is checked as well as value, so an action where setNextSurveyId(null) was called
      // does not equal one where it never was.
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
      // getActionId returns one constant for this class, so after the class check this never fails
      // between two instances.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getNextSurveyId() != null ? getNextSurveyId().hashCode() : 0);
      result = 31 * result + (getIsFromOrderSummary() ? 1 : 0);
      // Example: nextSurveyId null and flag false gives 31, then 961, then 961*31 plus the action
      // id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSurveyFragmentSelf(actionId=" + getActionId() + "){"
          + "nextSurveyId=" + getNextSurveyId()
          + ", isFromOrderSummary=" + getIsFromOrderSummary()
          + "}";
    }
  }
}
