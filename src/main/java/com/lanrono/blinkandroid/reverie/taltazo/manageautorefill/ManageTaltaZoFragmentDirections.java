/*
 * Provides the three navigation actions out of the manage screen as NavDirections: one to the
 * process-now confirmation, one to date-change submission, and one to changing the refill date.
 * Each method wraps one action resource id, so callers pass the result to a NavController.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill;

import com.lanrono.blinkandroid.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ManageTaltaZoFragmentDirections {
  private ManageTaltaZoFragmentDirections() {
  }

  /**
   * None of the three actions carries arguments, which is why ActionOnlyNavDirections is used for
   * each.
   */
  public static NavDirections actionManageTaltaZoFragmentToConfirmProcessNowFragment() {
    return new ActionOnlyNavDirections(R.id.action_manageTaltaZoFragment_to_confirmProcessNowFragment);
  }

  public static NavDirections actionManageTaltaZoFragmentToSubmitDateChangeFragment() {
    return new ActionOnlyNavDirections(R.id.action_manageTaltaZoFragment_to_submitDateChangeFragment);
  }

  public static NavDirections actionManageTaltaZoFragmentToChangeRefillDateFragment() {
    return new ActionOnlyNavDirections(R.id.action_manageTaltaZoFragment_to_changeRefillDateFragment);
  }
}
