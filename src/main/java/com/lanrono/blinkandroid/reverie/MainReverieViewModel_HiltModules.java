/*
 * Holds the two pieces that register the main view model: an abstract binding of it as a
 * ViewModel, and a key made from its class name.
 */
package com.lanrono.blinkandroid.reverie;

import androidx.lifecycle.ViewModel;

public final class MainReverieViewModel_HiltModules {
  private MainReverieViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MainReverieViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      String key = "com.lanrono.blinkandroid.reverie.MainReverieViewModel";
      return key;
    }
  }
}
