/*
 * Static factories for the navigation actions that leave the prescription lookup screen. Four
 * actions carry no arguments, two global actions are forwarded to SignInNavDirections, and the
 * action to the authentication screen carries arguments. That action collects optional exitToken
 * and showCreateAccount values in a map through chainable setters. getArguments turns the map into
 * a Bundle, filling null and false for keys that were never set. equals also tells set from unset
 * keys, while hashCode uses only the values and the action id.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxlookup;

import android.os.Bundle;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.SignInNavDirections;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class RxLookupFragmentDirections {
  private RxLookupFragmentDirections() {
  }

  /**
   * Carries no arguments; the action id alone picks the destination in the navigation graph.
   */
  public static NavDirections actionRxLookupFragmentToInsuranceCheckFragment() {
    return new ActionOnlyNavDirections(R.id.action_rxLookupFragment_to_insuranceCheckFragment);
  }

  public static NavDirections actionRxLookupFragmentToVerificationFragment() {
    return new ActionOnlyNavDirections(R.id.action_rxLookupFragment_to_verificationFragment);
  }

  public static NavDirections actionRxLookupFragmentToRxErrorFragment() {
    return new ActionOnlyNavDirections(R.id.action_rxLookupFragment_to_rxErrorFragment);
  }

  public static NavDirections actionRxLookupFragmentToLandlineErrorFragment() {
    return new ActionOnlyNavDirections(R.id.action_rxLookupFragment_to_landlineErrorFragment);
  }

  public static ActionRxLookupFragmentToAuthenticationFragment actionRxLookupFragmentToAuthenticationFragment(
      ) {
    return new ActionRxLookupFragmentToAuthenticationFragment();
  }

  /**
   * Both global actions return whatever SignInNavDirections builds, so their ids and arguments
   * come from that class.
   */
  public static NavDirections actionGlobalSignInFragment() {
    return SignInNavDirections.actionToSignInFragment();
  }

  public static NavDirections actionGlobalVerificationBypassFragment() {
    return SignInNavDirections.actionToVerificationBypassFragment();
  }

  public static class ActionRxLookupFragmentToAuthenticationFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. A key exists only after its setter ran, which is how
     * getArguments and equals tell set values from unset ones.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionRxLookupFragmentToAuthenticationFragment setExitToken(
        String exitToken) {
      // A null token is still stored as an entry, so setExitToken(null) counts as set even though
      // getArguments then writes the same null as in the unset case.
      this.arguments.put("exitToken", exitToken);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionRxLookupFragmentToAuthenticationFragment setShowCreateAccount(
        boolean showCreateAccount) {
      this.arguments.put("showCreateAccount", showCreateAccount);
      return this;
    }

    /**
     * Private, so instances come only from actionRxLookupFragmentToAuthenticationFragment.
     */
    private ActionRxLookupFragmentToAuthenticationFragment() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Each call builds a new Bundle that always holds both keys. For example, after only
      // setExitToken("a") it holds exitToken "a" and showCreateAccount false.
      Bundle __result = new Bundle();
      if (arguments.containsKey("exitToken")) {
        String exitToken = (String) arguments.get("exitToken");
        __result.putString("exitToken", exitToken);
      } else {
        __result.putString("exitToken", null);
      }
      if (arguments.containsKey("showCreateAccount")) {
        // The setter stores only autoboxed Booleans, so this unboxing cast does not fail.
        boolean showCreateAccount = (boolean) arguments.get("showCreateAccount");
        __result.putBoolean("showCreateAccount", showCreateAccount);
      } else {
        __result.putBoolean("showCreateAccount", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_rxLookupFragment_to_authenticationFragment;
    }

    @SuppressWarnings("unchecked")
    public String getExitToken() {
      // Returns null both when the token was never set and when it was set to null.
      return (String) arguments.get("exitToken");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowCreateAccount() {
      // If setShowCreateAccount was never called, the same false default as getArguments applies.
      return arguments.containsKey("showCreateAccount") ? (boolean) arguments.get("showCreateAccount") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRxLookupFragmentToAuthenticationFragment that = (ActionRxLookupFragmentToAuthenticationFragment) object;
      // Presence is checked apart from value, so an unset token and one set to null are unequal
      // even though both read as null.
      if (arguments.containsKey("exitToken") != that.arguments.containsKey("exitToken")) {
        return false;
      }
      if (getExitToken() != null ? !getExitToken().equals(that.getExitToken()) : that.getExitToken() != null) {
        return false;
      }
      // In the same way, calling setShowCreateAccount(false) makes an action unequal to one where
      // the setter was never called.
      if (arguments.containsKey("showCreateAccount") != that.arguments.containsKey("showCreateAccount")) {
        return false;
      }
      // Calls getShowCreateAccount on both sides; an unset flag reads as false.
      if (getShowCreateAccount() != that.getShowCreateAccount()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses only values, not key presence, so objects that differ only in presence share a hash.
      // With a null token and the flag true: 31*1+0=31, 31*31+1=962, 31*962=29822, and the result
      // is 29822 plus the action id.
      int result = 1;
      result = 31 * result + (getExitToken() != null ? getExitToken().hashCode() : 0);
      result = 31 * result + (getShowCreateAccount() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRxLookupFragmentToAuthenticationFragment(actionId=" + getActionId() + "){"
          + "exitToken=" + getExitToken()
          + ", showCreateAccount=" + getShowCreateAccount()
          + "}";
    }
  }
}
