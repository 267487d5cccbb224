/*
 * Static helpers that return NavDirections from the rx check screen: one local action with no
 * arguments, and two global actions delegated to SignInNavDirections.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxcheck;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.SignInNavDirections;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class RxCheckFragmentDirections {
  private RxCheckFragmentDirections() {
  }

  public static NavDirections actionRxCheckFragmentToRxLookupFragment() {
    // Carries only the action id, so the destination receives no arguments.
    return new ActionOnlyNavDirections(R.id.action_rxCheckFragment_to_rxLookupFragment);
  }

  public static NavDirections actionGlobalSignInFragment() {
    return SignInNavDirections.actionToSignInFragment();
  }

  public static NavDirections actionGlobalVerificationBypassFragment() {
    return SignInNavDirections.actionToVerificationBypassFragment();
  }
}
