/*
 * Creates navigation controllers, which take no dependencies. get returns a new controller on
 * every call, while create always returns one shared factory.
 */
package com.lanrono.blinkandroid.reverie;

import dagger.internal.Factory;

public final class MainReverieNavigationController_Factory implements Factory<MainReverieNavigationController> {
  @Override
  public MainReverieNavigationController get() {
    return newInstance();
  }

  public static MainReverieNavigationController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainReverieNavigationController newInstance() {
    return new MainReverieNavigationController();
  }

  /**
   * Holder class: the shared factory is built only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final MainReverieNavigationController_Factory INSTANCE = new MainReverieNavigationController_Factory();
  }
}
