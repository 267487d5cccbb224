package com.lanrono.blinkandroid.reverie.taltazo;

import javax.inject.Provider;

/**
 * Builds a new TaltaZoDataStore on every get(); only the factory itself is shared.
 */
public final class TaltaZoDataStore_Factory implements Provider<TaltaZoDataStore> {
  @Override
  public TaltaZoDataStore get() {
    return newInstance();
  }

  /**
   * Returns the one shared factory, created lazily by the holder class on first use.
   */
  public static TaltaZoDataStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TaltaZoDataStore newInstance() {
    return new TaltaZoDataStore();
  }

  private static final class InstanceHolder {
    private static final TaltaZoDataStore_Factory INSTANCE = new TaltaZoDataStore_Factory();
  }
}
