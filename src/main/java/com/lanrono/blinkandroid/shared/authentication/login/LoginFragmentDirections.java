/*
 * Offers three argument-free navigation actions from the login screen: to choosing an MFA method,
 * to confirming an MFA code, and to creating an account. Each call returns a new
 * ActionOnlyNavDirections that holds only the action id.
 */
package com.lanrono.blinkandroid.shared.authentication.login;

import androidx.annotation.NonNull;

import com.lanrono.blinkandroid.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class LoginFragmentDirections {
  @NonNull
  public static NavDirections actionToMfaMethod() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_mfaMethodFragment);
  }

  @NonNull
  public static NavDirections actionToMfaConfirmation() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_mfaConfirmationFragment);
  }

  @NonNull
  public static NavDirections actionToAccountCreate() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_accountCreateFragment);
  }
}
