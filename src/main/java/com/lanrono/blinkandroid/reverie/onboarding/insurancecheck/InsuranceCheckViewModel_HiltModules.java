/*
 * Registers InsuranceCheckViewModel for Hilt's view-model lookup. BindsModule binds the concrete
 * class as a ViewModel, and KeyModule supplies the string key for it.
 */
package com.lanrono.blinkandroid.reverie.onboarding.insurancecheck;

import androidx.lifecycle.ViewModel;

public final class InsuranceCheckViewModel_HiltModules {
  private InsuranceCheckViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(InsuranceCheckViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The string equals InsuranceCheckViewModel's fully qualified name, so it has to change
      // whenever the class is renamed or moved.
      return "com.lanrono.blinkandroid.reverie.onboarding.insurancecheck.InsuranceCheckViewModel";
    }
  }
}
