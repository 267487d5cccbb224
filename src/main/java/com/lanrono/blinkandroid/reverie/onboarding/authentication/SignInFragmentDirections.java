/*
 * Builds the navigation actions that leave the sign-in screen. The action to the authentication
 * screen takes two optional arguments, exitToken and showCreateAccount, which are stored in a map
 * only when their setters are called. getArguments always writes both keys, using null and false
 * for unset ones; these are the same defaults AuthenticationFragmentArgs applies when reading. The
 * global actions are delegated to SignInNavDirections.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication;

import android.os.Bundle;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.SignInNavDirections;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class SignInFragmentDirections {
  private SignInFragmentDirections() {
  }

  public static NavDirections actionGlobalSignInFragment() {
    return SignInNavDirections.actionToSignInFragment();
  }

  public static NavDirections actionGlobalVerificationBypassFragment() {
    return SignInNavDirections.actionToVerificationBypassFragment();
  }

  public static ActionSignInFragmentToAuthenticationFragment actionSignInFragmentToAuthenticationFragment(
      ) {
    // No arguments are required, so every call starts with an empty map.
    return new ActionSignInFragmentToAuthenticationFragment();
  }

  public static class ActionSignInFragmentToAuthenticationFragment implements NavDirections {
    /**
     * Holds only the arguments whose setters were called; a later call for the same key replaces
     * the earlier value.
     */
    private final HashMap arguments = new HashMap();

    private ActionSignInFragmentToAuthenticationFragment() {
    }

    /**
     * Null is accepted and stored as a present key; getArguments writes the same null as when
     * unset, but equals tells the two apart.
     */
    public ActionSignInFragmentToAuthenticationFragment setExitToken(String exitToken) {
      this.arguments.put("exitToken", exitToken);
      return this;
    }

    public ActionSignInFragmentToAuthenticationFragment setShowCreateAccount(
        boolean showCreateAccount) {
      this.arguments.put("showCreateAccount", showCreateAccount);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both branches write the key, so the receiving screen always finds exitToken and
      // showCreateAccount in the bundle.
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
      return R.id.action_signInFragment_to_authenticationFragment;
    }

    @SuppressWarnings("unchecked")
    public String getExitToken() {
      // Returns null both when the token is unset and when it was set to null.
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
      ActionSignInFragmentToAuthenticationFragment that = (ActionSignInFragmentToAuthenticationFragment) object;
      // Key presence counts: an action with setShowCreateAccount(false) is not equal to one where
      // it was never called, though both report false.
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
      // A flag that was never set hashes as false.
      result = 31 * result + (getExitToken() != null ? getExitToken().hashCode() : 0);
      result = 31 * result + (getShowCreateAccount() ? 1 : 0);
      // Example: with nothing set this gives 31*1+0 = 31, then 31*31+0 = 961, then 961*31 +
      // actionId = 29791 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignInFragmentToAuthenticationFragment(actionId=" + getActionId() + "){"
          + "exitToken=" + getExitToken()
          + ", showCreateAccount=" + getShowCreateAccount()
          + "}";
    }
  }
}
