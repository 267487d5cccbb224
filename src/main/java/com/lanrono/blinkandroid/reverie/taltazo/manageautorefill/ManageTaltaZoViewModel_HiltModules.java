/*
 * Registers ManageTaltaZoViewModel: BindsModule exposes it as a ViewModel, KeyModule supplies its
 * key.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill;

import androidx.lifecycle.ViewModel;

public final class ManageTaltaZoViewModel_HiltModules {

  private ManageTaltaZoViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(ManageTaltaZoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      // Equals the view model's fully qualified class name, so it must change if the class is
      // renamed or moved.
      return "com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.ManageTaltaZoViewModel";
    }
  }
}
