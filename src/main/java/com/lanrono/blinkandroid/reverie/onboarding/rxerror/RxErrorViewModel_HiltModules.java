/*
 * Two classes that cannot be instantiated: BindsModule declares RxErrorViewModel as a ViewModel,
 * and KeyModule returns the view model's fully qualified class name as its string key.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxerror;

import androidx.lifecycle.ViewModel;

public final class RxErrorViewModel_HiltModules {
  private RxErrorViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RxErrorViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.onboarding.rxerror.RxErrorViewModel";
    }
  }
}
