package com.lanrono.blinkandroid.reverie.evdedex;

import javax.inject.Provider;

/**
 * Stateless provider: every call to get builds a new EvdeDexController, so nothing is shared
 * between injection sites.
 */
public final class EvdeDexController_Factory implements Provider<EvdeDexController> {
  @Override
  public EvdeDexController get() {
    return newInstance();
  }

  public static EvdeDexController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EvdeDexController newInstance() {
    return new EvdeDexController();
  }

  /**
   * Holder idiom defers creating the shared factory until create is first called, with class-init
   * thread safety.
   */
  private static final class InstanceHolder {
    private static final EvdeDexController_Factory INSTANCE = new EvdeDexController_Factory();
  }
}
