/*
 * create() hands out the one factory object held by InstanceHolder. That field is set when the
 * holder class is first initialized, on the first create() call, and the JVM runs that
 * initialization once.
 */
package com.lanrono.blinkandroid.reverie.taltazo;

import javax.inject.Provider;

/**
 * Builds a new TaltaZoNavigationController on every get(); only the factory itself is shared.
 */
public final class TaltaZoNavigationController_Factory implements Provider<TaltaZoNavigationController> {
  @Override
  public TaltaZoNavigationController get() {
    return newInstance();
  }

  public static TaltaZoNavigationController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TaltaZoNavigationController newInstance() {
    return new TaltaZoNavigationController();
  }

  private static final class InstanceHolder {
    private static final TaltaZoNavigationController_Factory INSTANCE = new TaltaZoNavigationController_Factory();
  }
}
