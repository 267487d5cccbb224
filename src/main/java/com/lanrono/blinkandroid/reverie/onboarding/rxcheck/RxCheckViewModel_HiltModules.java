/*
 * Holds two classes that cannot be instantiated: BindsModule declares RxCheckViewModel as a
 * ViewModel, and KeyModule supplies the view model's fully qualified class name as its string key.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxcheck;

import androidx.lifecycle.ViewModel;

public final class RxCheckViewModel_HiltModules {
  private RxCheckViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RxCheckViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckViewModel";
    }
  }
}
