/*
 * Single navigation factory: an ActionOnlyNavDirections carrying the action id from
 * accountNameFragment to accountGenderDobFragment, without arguments.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanrono.blinkandroid.R;

public class AccountNameDirections {
  public static NavDirections toAccountGenderDob() {
    return new ActionOnlyNavDirections(R.id.action_accountNameFragment_to_accountGenderDobFragment);
  }
}
