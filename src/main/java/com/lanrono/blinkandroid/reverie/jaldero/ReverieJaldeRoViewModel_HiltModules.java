package com.lanrono.blinkandroid.reverie.jaldero;

import androidx.lifecycle.ViewModel;

/**
 * Holds the key and binding used to register ReverieJaldeRoViewModel with the Hilt view model
 * factory.
 */
public final class ReverieJaldeRoViewModel_HiltModules {
  private ReverieJaldeRoViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the fully qualified class name, so renaming or moving the view model class must
      // change this string too.
      return "com.lanrono.blinkandroid.reverie.jaldero.ReverieJaldeRoViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model under the base ViewModel type for map lookup by the key above.
     */
    public abstract ViewModel binds(ReverieJaldeRoViewModel vm);
  }
}
