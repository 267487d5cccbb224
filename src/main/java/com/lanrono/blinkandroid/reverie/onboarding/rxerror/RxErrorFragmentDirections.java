/*
 * Static helpers that return the global sign-in and verification bypass NavDirections for the rx
 * error screen, both taken from SignInNavDirections.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxerror;

import com.lanrono.blinkandroid.SignInNavDirections;

import androidx.navigation.NavDirections;

public class RxErrorFragmentDirections {
  private RxErrorFragmentDirections() {
  }

  public static NavDirections actionGlobalSignInFragment() {
    return SignInNavDirections.actionToSignInFragment();
  }

  public static NavDirections actionGlobalVerificationBypassFragment() {
    return SignInNavDirections.actionToVerificationBypassFragment();
  }
}
