/*
 * Builds the navigation action from the method screen to the confirmation screen. The returned
 * directions carry only the action id, with no arguments.
 */
package com.lanrono.blinkandroid.shared.mfa.method;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanrono.blinkandroid.R;

public class MfaMethodFragmentDirections {
  public static NavDirections actionToMfaConfirmationFragment() {
    return new ActionOnlyNavDirections(R.id.action_mfaMethodFragment_to_mfaConfirmationFragment);
  }
}
