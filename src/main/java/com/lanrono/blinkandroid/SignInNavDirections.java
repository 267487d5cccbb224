/*
 * Factories for two global navigation actions without arguments; each call wraps a fixed action id
 * in a new ActionOnlyNavDirections, whose argument Bundle is empty.
 */
package com.lanrono.blinkandroid;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class SignInNavDirections {
  public static NavDirections actionToSignInFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_signInFragment);
  }

  public static NavDirections actionToVerificationBypassFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_verificationBypassFragment);
  }
}
