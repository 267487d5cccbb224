package com.lanrono.blinkandroid.reverie.support;

import com.lanrono.blinkandroid.R;

import v1.ActionDirections;
import v1.NavDirections;

/**
 * Navigation actions leaving the support screen; not instantiable.
 */
public class ReverieSupportFragmentDirections {
  private ReverieSupportFragmentDirections() {
  }

  public static NavDirections actionReverieSupportFragmentToBlinkPharmacyFragment() {
    // The action id must exist in the navigation graph or navigating with this will fail at
    // runtime.
    return new ActionDirections(R.id.action_reverieSupportFragment_to_blinkPharmacyFragment);
  }
}
