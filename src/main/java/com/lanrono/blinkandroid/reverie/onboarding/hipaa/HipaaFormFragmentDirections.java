/*
 * Exposes the two global navigation actions reachable from HipaaFormFragment. Each returns the
 * NavDirections that SignInNavDirections builds, one for sign-in and one for verification bypass.
 */
package com.lanrono.blinkandroid.reverie.onboarding.hipaa;

import com.lanrono.blinkandroid.SignInNavDirections;

import androidx.navigation.NavDirections;

public class HipaaFormFragmentDirections {
  private HipaaFormFragmentDirections() {
  }

  public static NavDirections actionGlobalSignInFragment() {
    return SignInNavDirections.actionToSignInFragment();
  }

  public static NavDirections actionGlobalVerificationBypassFragment() {
    return SignInNavDirections.actionToVerificationBypassFragment();
  }
}
