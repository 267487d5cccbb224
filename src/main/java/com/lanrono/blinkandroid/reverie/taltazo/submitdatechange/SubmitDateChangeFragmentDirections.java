/*
 * Navigation actions from SubmitDateChangeFragment; its one action targets ManageTaltaZoFragment.
 */
package com.lanrono.blinkandroid.reverie.taltazo.submitdatechange;

import com.lanrono.blinkandroid.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class SubmitDateChangeFragmentDirections {
  private SubmitDateChangeFragmentDirections() {
  }

  public static NavDirections actionSubmitDateChangeFragmentToManageTaltaZoFragment() {
    // ActionOnlyNavDirections carries just the action id, so this navigation passes no arguments.
    return new ActionOnlyNavDirections(R.id.action_submitDateChangeFragment_to_manageTaltaZoFragment);
  }
}
