/*
 * Builds the navigation actions that lead out of the insurance-check screen. One local action goes
 * to the authentication screen and carries two optional arguments. Two global actions are
 * forwarded to SignInNavDirections. The local action keeps the values set on it in a map and only
 * turns them into a Bundle in getArguments(), filling in defaults for keys that were never set.
 * equals, hashCode and toString all read through the getters.
 */
package com.lanrono.blinkandroid.reverie.onboarding.insurancecheck;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.SignInNavDirections;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class InsuranceCheckFragmentDirections {
  private InsuranceCheckFragmentDirections() {
  }

  /**
   * Returns an action with no arguments set; chain setExitToken and setShowCreateAccount on it
   * before navigating.
   */
  public static ActionInsuranceCheckFragmentToAuthenticationFragment actionInsuranceCheckFragmentToAuthenticationFragment(
      ) {
    return new ActionInsuranceCheckFragmentToAuthenticationFragment();
  }

  /**
   * The destination belongs to the shared sign-in graph, so this only forwards to
   * SignInNavDirections.
   */
  public static NavDirections actionGlobalVerificationBypassFragment() {
    return SignInNavDirections.actionToVerificationBypassFragment();
  }

  public static NavDirections actionGlobalSignInFragment() {
    return SignInNavDirections.actionToSignInFragment();
  }

  public static class ActionInsuranceCheckFragmentToAuthenticationFragment implements NavDirections {
    /**
     * Keyed by argument name. A key is present only once its setter has been called, and equals()
     * treats presence separately from value.
     */
    private final HashMap arguments = new HashMap();

    private ActionInsuranceCheckFragmentToAuthenticationFragment() {
    }

    public ActionInsuranceCheckFragmentToAuthenticationFragment setExitToken(
        String exitToken) {
      // A null token is stored as a real entry, so after setExitToken(null)
      // containsKey("exitToken") is true.
      this.arguments.put("exitToken", exitToken);
      return this;
    }

    public ActionInsuranceCheckFragmentToAuthenticationFragment setShowCreateAccount(
        boolean showCreateAccount) {
      // Boxed to Boolean here and unboxed again by getArguments and getShowCreateAccount.
      this.arguments.put("showCreateAccount", showCreateAccount);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Both keys are always written. With nothing set, the destination receives exitToken=null
      // and showCreateAccount=false.
      Bundle __result = new Bundle();
      if (arguments.containsKey("exitToken")) {
        String exitToken = (String) arguments.get("exitToken");
        __result.putString("exitToken", exitToken);
      } else {
        __result.putString("exitToken", null);
      }
      if (arguments.containsKey("showCreateAccount")) {
        boolean showCreateAccount = (boolean) arguments.get("showCreateAccount");
        __result.putBoolean("showCreateAccount", showCreateAccount);
      } else {
        __result.putBoolean("showCreateAccount", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_insuranceCheckFragment_to_authenticationFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getExitToken() {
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
      ActionInsuranceCheckFragmentToAuthenticationFragment that = (ActionInsuranceCheckFragmentToAuthenticationFragment) object;
      // Presence is compared before value. An action given setExitToken(null) is not equal to one
      // never given a token, even though both getters return null.
      if (arguments.containsKey("exitToken") != that.arguments.containsKey("exitToken")) {
        return false;
      }
      if (getExitToken() != null ? !getExitToken().equals(that.getExitToken()) : that.getExitToken() != null) {
        return false;
      }
      // Likewise, setShowCreateAccount(false) differs from never calling it, although
      // getShowCreateAccount() returns false in both cases.
      if (arguments.containsKey("showCreateAccount") != that.arguments.containsKey("showCreateAccount")) {
        return false;
      }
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
      int result = 1;
      // Hashes the same values that equals compares, but not key presence. With nothing set the
      // result goes 1, then 31, then 961, then 961*31 + actionId.
      result = 31 * result + (getExitToken() != null ? getExitToken().hashCode() : 0);
      result = 31 * result + (getShowCreateAccount() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionInsuranceCheckFragmentToAuthenticationFragment(actionId=" + getActionId() + "){"
          + "exitToken=" + getExitToken()
          + ", showCreateAccount=" + getShowCreateAccount()
          + "}";
    }
  }
}
