/*
 * Factories for the four navigation actions out of the account create screen. Each is an
 * ActionOnlyNavDirections carrying a fixed action id and no arguments.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanrono.blinkandroid.R;

public class AccountCreateDirections {
  public static NavDirections toAccountGenderDob() {
    return new ActionOnlyNavDirections(R.id.action_accountCreateFragment_to_accountGenderDobFragment);
  }

  public static NavDirections toAccountName() {
    return new ActionOnlyNavDirections(R.id.action_accountCreateFragment_to_accountNameFragment);
  }

  public static NavDirections toAccountPhoneZip() {
    return new ActionOnlyNavDirections(R.id.action_accountCreateFragment_to_accountPhoneZipFragment);
  }

  /**
   * Unlike the other three, which go to account fragments, this action targets mfaMethodFragment.
   */
  public static NavDirections toMfaMethod() {
    return new ActionOnlyNavDirections(R.id.action_accountCreateFragment_to_mfaMethodFragment);
  }
}
