/*
 * Writes ready-made dependencies straight into the tracker and evdeDexController fields of a
 * ReverieStartActivity, one static method per field, storing whatever is passed, null included.
 */
package com.lanrono.blinkandroid;

import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController;
import com.lanrono.blinkandroid.shared.authentication.login.AuthViewModelFactory;

public final class ReverieStartMembersInjector {
  public static void injectTracker(ReverieStartActivity instance, AuthViewModelFactory tracker) {
    instance.tracker = tracker;
  }

  public static void injectEvdeDexController(ReverieStartActivity instance,
      EvdeDexController evdeDexController) {
    instance.evdeDexController = evdeDexController;
  }
}
