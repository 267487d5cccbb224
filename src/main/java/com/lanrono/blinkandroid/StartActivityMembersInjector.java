/*
 * Stores a StartTracker in a StartActivity's tracker field.
 */
package com.lanrono.blinkandroid;

public final class StartActivityMembersInjector {

  public static void injectFactory(StartActivity instance, StartTracker factory) {
    instance.tracker = factory;
  }
}
