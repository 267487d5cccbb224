/*
 * Exposes the two global navigation actions reachable from the landline-error screen, each
 * forwarded to SignInNavDirections. The class has no local actions and cannot be instantiated.
 */
package com.lanrono.blinkandroid.reverie.onboarding.landlineerror;

import com.lanrono.blinkandroid.SignInNavDirections;

import androidx.navigation.NavDirections;

public class LandlineErrorFragmentDirections {
  private LandlineErrorFragmentDirections() {
  }

  public static NavDirections actionGlobalVerificationBypassFragment() {
    return SignInNavDirections.actionToVerificationBypassFragment();
  }

  public static NavDirections actionGlobalSignInFragment() {
    return SignInNavDirections.actionToSignInFragment();
  }
}
