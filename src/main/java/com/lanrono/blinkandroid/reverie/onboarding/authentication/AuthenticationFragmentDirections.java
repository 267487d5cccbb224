/*
 * Builds the navigation actions that leave the authentication screen. The HIPAA form action
 * carries a required Attestation, which it keeps in a map and turns into a Bundle when
 * getArguments is called. The sign-in action carries only an action id, and the two global actions
 * come from SignInNavDirections. Equality of the HIPAA action covers both its argument and its
 * action id.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication;

import android.os.Bundle;
import android.os.Parcelable;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.core.reverie.common.Attestation;
import com.lanrono.blinkandroid.SignInNavDirections;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class AuthenticationFragmentDirections {
  private AuthenticationFragmentDirections() {
  }

  public static ActionAuthenticationFragmentToHipaaFormFragment actionAuthenticationFragmentToHipaaFormFragment(
      Attestation attestation) {
    return new ActionAuthenticationFragmentToHipaaFormFragment(attestation);
  }

  public static NavDirections actionAuthenticationFragmentToSignInFragment() {
    // Carries no arguments, only the action id resource.
    return new ActionOnlyNavDirections(R.id.action_authenticationFragment_to_signInFragment);
  }

  /**
   * Both global actions are delegated to SignInNavDirections; this class adds nothing to them.
   */
  public static NavDirections actionGlobalSignInFragment() {
    return SignInNavDirections.actionToSignInFragment();
  }

  public static NavDirections actionGlobalVerificationBypassFragment() {
    return SignInNavDirections.actionToVerificationBypassFragment();
  }

  public static class ActionAuthenticationFragmentToHipaaFormFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAuthenticationFragmentToHipaaFormFragment(Attestation attestation) {
      // A null attestation is rejected here and in setAttestation with IllegalArgumentException,
      // so the map always holds a non-null Attestation.
      if (attestation == null) {
        throw new IllegalArgumentException("Argument \"attestation\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attestation", attestation);
    }

    public ActionAuthenticationFragmentToHipaaFormFragment setAttestation(
        Attestation attestation) {
      if (attestation == null) {
        throw new IllegalArgumentException("Argument \"attestation\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attestation", attestation);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("attestation")) {
        Attestation attestation = (Attestation) arguments.get("attestation");
        // The storage method is chosen from the Attestation type at runtime. Parcelable types go
        // through putParcelable, otherwise Serializable types go through putSerializable, and a
        // type that is neither makes this call throw UnsupportedOperationException. A null value
        // would also take the parcelable branch.
        if (Parcelable.class.isAssignableFrom(Attestation.class) || attestation == null) {
          __result.putParcelable("attestation", (Parcelable) Parcelable.class.cast(attestation));
        } else if (Serializable.class.isAssignableFrom(Attestation.class)) {
          __result.putSerializable("attestation", (Serializable) Serializable.class.cast(attestation));
        } else {
          throw new UnsupportedOperationException(Attestation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_authenticationFragment_to_hipaaFormFragment;
    }

    @SuppressWarnings("unchecked")
    public Attestation getAttestation() {
      return (Attestation) arguments.get("attestation");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAuthenticationFragmentToHipaaFormFragment that = (ActionAuthenticationFragmentToHipaaFormFragment) object;
      // Key presence is checked before the values; since the constructor always stores the key,
      // both sides normally have it.
      if (arguments.containsKey("attestation") != that.arguments.containsKey("attestation")) {
        return false;
      }
      if (getAttestation() != null ? !getAttestation().equals(that.getAttestation()) : that.getAttestation() != null) {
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
      // Example: with an attestation whose hashCode is h, the result is (31*1+h)*31 + actionId,
      // built from the same fields equals compares.
      result = 31 * result + (getAttestation() != null ? getAttestation().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAuthenticationFragmentToHipaaFormFragment(actionId=" + getActionId() + "){"
          + "attestation=" + getAttestation()
          + "}";
    }
  }
}
