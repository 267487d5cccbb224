/*
 * Holds two nested modules for RxLookupViewModel: BindsModule maps it to ViewModel, and KeyModule
 * returns its fully qualified class name as a string key.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxlookup;

import androidx.lifecycle.ViewModel;

public final class RxLookupViewModel_HiltModules {
  private RxLookupViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RxLookupViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.onboarding.rxlookup.RxLookupViewModel";
    }
  }
}
