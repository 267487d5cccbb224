/*
 * Registers ConfirmProcessNowViewModel with Hilt's view model lookup: BindsModule exposes it as a
 * ViewModel, and KeyModule supplies a class-name string used as its key.
 */
package com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow;

import androidx.lifecycle.ViewModel;

public final class ConfirmProcessNowViewModel_HiltModules {
  private ConfirmProcessNowViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ConfirmProcessNowViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // This string equals the view model's fully qualified class name, so it must be changed if
      // the class is renamed or moved.
      return "com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowViewModel";
    }
  }
}
