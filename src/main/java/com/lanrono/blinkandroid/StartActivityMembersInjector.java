package com.lanrono.blinkandroid;

import lh.a_2;

public final class StartActivityMembersInjector implements a_2<StartActivity> {

  /**
   * Sets the tracker field directly, so the field must stay visible to this package.
   */
  public static void injectFactory(StartActivity instance, StartTracker factory) {
    instance.tracker = factory;
  }
}
