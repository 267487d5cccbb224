/*
 * Supplies the navigation action from the support fragment to the pharmacy fragment as a
 * NavDirections value. It carries only the action id and no arguments.
 */
package com.lanrono.blinkandroid.reverie.support;

import com.lanrono.blinkandroid.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ReverieSupportFragmentDirections {
  private ReverieSupportFragmentDirections() {
  }

  public static NavDirections actionReverieSupportFragmentToBlinkPharmacyFragment() {
    return new ActionOnlyNavDirections(R.id.action_reverieSupportFragment_to_blinkPharmacyFragment);
  }
}
