/*
 * Pairs ReverieSupportViewModel with the ViewModel type and with a string key equal to its fully
 * qualified class name.
 */
package com.lanrono.blinkandroid.reverie.support;

import androidx.lifecycle.ViewModel;

public final class ReverieSupportViewModel_HiltModules {
  private ReverieSupportViewModel_HiltModules() {
  }

  /**
   * Abstract, with a private constructor, so only the binds signature matters. It maps the
   * concrete ViewModel to the ViewModel type.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ReverieSupportViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.support.ReverieSupportViewModel";
    }
  }
}
