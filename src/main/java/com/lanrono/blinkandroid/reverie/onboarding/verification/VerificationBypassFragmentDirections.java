/*
 * Builds the navigation actions available from VerificationBypassFragment. The two global actions
 * are delegated to SignInNavDirections. The move to the authentication screen is a mutable
 * NavDirections that carries exitToken and showCreateAccount. A caller takes it from the static
 * factory, chains the setters, and passes it to navigation, where the action id and argument
 * Bundle are read. The outer class holds only static factories and cannot be instantiated.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verification;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.SignInNavDirections;

import java.util.HashMap;

public class VerificationBypassFragmentDirections {
  /**
   * Private, so the class is reached only through its static methods.
   */
  private VerificationBypassFragmentDirections() {
  }

  public static NavDirections actionGlobalSignInFragment() {
    return SignInNavDirections.actionToSignInFragment();
  }

  public static NavDirections actionGlobalVerificationBypassFragment() {
    return SignInNavDirections.actionToVerificationBypassFragment();
  }

  /**
   * Each call returns a new action with no arguments set; its Bundle would then hold exitToken
   * null and showCreateAccount false.
   */
  public static ActionVerificationBypassFragmentToAuthenticationFragment actionVerificationBypassFragmentToAuthenticationFragment(
      ) {
    return new ActionVerificationBypassFragmentToAuthenticationFragment();
  }

  public static class ActionVerificationBypassFragmentToAuthenticationFragment implements NavDirections {
    /**
     * Holds only arguments whose setter was called; whether a key is present matters to equals.
     */
    private final HashMap arguments = new HashMap();

    private ActionVerificationBypassFragmentToAuthenticationFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionVerificationBypassFragmentToAuthenticationFragment setExitToken(
        String exitToken) {
      // A null token is still stored as a present key.
      this.arguments.put("exitToken", exitToken);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionVerificationBypassFragmentToAuthenticationFragment setShowCreateAccount(
        boolean showCreateAccount) {
      this.arguments.put("showCreateAccount", showCreateAccount);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are always written, so the receiving screen finds them even when no setter ran.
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
      // Resource id of the declared navigation action; equals, hashCode and toString all include
      // it.
      return R.id.action_verificationBypassFragment_to_authenticationFragment;
    }

    @SuppressWarnings("unchecked")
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
      ActionVerificationBypassFragmentToAuthenticationFragment that = (ActionVerificationBypassFragmentToAuthenticationFragment) object;
      // Presence is compared before value, so an action with setExitToken(null) is not equal to
      // one where exitToken was never set, even though both return null.
      if (arguments.containsKey("exitToken") != that.arguments.containsKey("exitToken")) {
        return false;
      }
      if (getExitToken() != null ? !getExitToken().equals(that.getExitToken()) : that.getExitToken() != null) {
        return false;
      }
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
      // For exitToken null and showCreateAccount true: 31*1+0 = 31, then 31*31+1 = 962, then
      // 962*31 plus the action id.
      result = 31 * result + (getExitToken() != null ? getExitToken().hashCode() : 0);
      result = 31 * result + (getShowCreateAccount() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVerificationBypassFragmentToAuthenticationFragment(actionId=" + getActionId() + "){"
          + "exitToken=" + getExitToken()
          + ", showCreateAccount=" + getShowCreateAccount()
          + "}";
    }
  }
}
