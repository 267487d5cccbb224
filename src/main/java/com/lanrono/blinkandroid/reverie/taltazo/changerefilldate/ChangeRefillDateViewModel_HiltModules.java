/*
 * Pairs ChangeRefillDateViewModel with a string key and an abstract binding to ViewModel. The key
 * is the view model's fully qualified class name, so moving or renaming the class must update it.
 */
package com.lanrono.blinkandroid.reverie.taltazo.changerefilldate;

import androidx.lifecycle.ViewModel;

public final class ChangeRefillDateViewModel_HiltModules {
  private ChangeRefillDateViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ChangeRefillDateViewModel vm);
  }
}
