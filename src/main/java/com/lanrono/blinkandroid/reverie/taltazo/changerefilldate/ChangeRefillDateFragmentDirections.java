/*
 * Builds the navigation action from the change-refill-date screen to the submit-date-change
 * screen. ActionOnlyNavDirections carries the action id only, with no arguments.
 */
package com.lanrono.blinkandroid.reverie.taltazo.changerefilldate;

import com.lanrono.blinkandroid.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ChangeRefillDateFragmentDirections {
  private ChangeRefillDateFragmentDirections() {
  }

  public static NavDirections actionChangeRefillDateFragmentToSubmitDateChangeFragment() {
    return new ActionOnlyNavDirections(R.id.action_changeRefillDateFragment_to_submitDateChangeFragment);
  }
}
