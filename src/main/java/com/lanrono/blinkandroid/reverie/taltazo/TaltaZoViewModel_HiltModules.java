/*
 * Pairs TaltaZoViewModel with a string key and an abstract binding to ViewModel. The key spells
 * out the class's full name, so a rename or move must update it.
 */
package com.lanrono.blinkandroid.reverie.taltazo;

import androidx.lifecycle.ViewModel;

public final class TaltaZoViewModel_HiltModules {
  private TaltaZoViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.taltazo.TaltaZoViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TaltaZoViewModel vm);
  }
}
