/*
 * Holds two non-instantiable parts: an abstract method that types InsuranceInfoViewModel as a
 * ViewModel, and a key holder returning the view model's class name.
 */
package com.lanrono.blinkandroid.reverie.insuranceinfo;

import androidx.lifecycle.ViewModel;

public final class InsuranceInfoViewModel_HiltModules {
  private InsuranceInfoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(InsuranceInfoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The literal equals this package plus the class name, so it needs updating if the view
      // model is renamed or moved.
      return "com.lanrono.blinkandroid.reverie.insuranceinfo.InsuranceInfoViewModel";
    }
  }
}
