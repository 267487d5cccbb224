/*
 * Builds the navigation action that takes the gender and birth date screen to the phone and ZIP
 * screen, carrying only the action id and no arguments.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount;

import androidx.annotation.NonNull;

import com.lanrono.blinkandroid.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class AccountGenderDobFragmentDirections {
  @NonNull
  public static NavDirections actionToAccountPhoneZip() {
    return new ActionOnlyNavDirections(R.id.action_accountGenderDobFragment_to_accountPhoneZipFragment);
  }
}
