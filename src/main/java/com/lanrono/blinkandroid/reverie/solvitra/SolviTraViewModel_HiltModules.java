/*
 * Binds SolviTraViewModel as a ViewModel and supplies its key, the fully qualified class name.
 */
package com.lanrono.blinkandroid.reverie.solvitra;

import androidx.lifecycle.ViewModel;

public final class SolviTraViewModel_HiltModules {
  private SolviTraViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * An abstract declaration with no body; its private constructor blocks subclasses declared
     * outside this class.
     */
    public abstract ViewModel binds(SolviTraViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.solvitra.SolviTraViewModel";
    }
  }
}
