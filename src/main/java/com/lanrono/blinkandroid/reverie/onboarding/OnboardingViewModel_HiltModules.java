/*
 * Holds the key string and binding that register OnboardingViewModel with Hilt's view model
 * factory.
 */
package com.lanrono.blinkandroid.reverie.onboarding;

import androidx.lifecycle.ViewModel;

public final class OnboardingViewModel_HiltModules {
  private OnboardingViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is the view model's fully qualified class name.
     */
    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.onboarding.OnboardingViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model under the plain ViewModel type.
     */
    public abstract ViewModel binds(OnboardingViewModel vm);
  }
}
