/*
 * Turns the one navigation action that leaves this screen, toward the date-change submission
 * screen, into a NavDirections object, so callers hand it to a NavController instead of the raw
 * action id.
 */
package com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow;

import com.lanrono.blinkandroid.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ConfirmProcessNowFragmentDirections {
  private ConfirmProcessNowFragmentDirections() {
  }

  /**
   * The action carries no arguments, so an ActionOnlyNavDirections built from the resource id is
   * enough.
   */
  public static NavDirections actionConfirmProcessNowFragmentToSubmitDateChangeFragment() {
    return new ActionOnlyNavDirections(R.id.action_confirmProcessNowFragment_to_submitDateChangeFragment);
  }
}
