/*
 * Static helpers that each assign one dependency directly to a field of the given
 * EcommMedicationsFragment, which must stay visible within this package for the assignment to
 * compile.
 */
package com.lanrono.blinkandroid.ecomm.my_meds;

import com.lanrono.blinkandroid.ecomm.EcommNavigator;

public final class EcommMedicationsFragmentMembersInjector {
  public static void injectNavigator(EcommMedicationsFragment instance,
      EcommNavigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The tracker field takes a JaldeRoTracker.
   */
  public static void injectTracker(EcommMedicationsFragment instance, JaldeRoTracker tracker) {
    instance.tracker = tracker;
  }
}
