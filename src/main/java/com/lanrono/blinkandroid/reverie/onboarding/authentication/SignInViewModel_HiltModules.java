/*
 * Holds the two pieces that register SignInViewModel with Hilt's view model support: an abstract
 * binding of SignInViewModel as a ViewModel, and a string key naming its class.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication;

import androidx.lifecycle.ViewModel;

public final class SignInViewModel_HiltModules {
  private SignInViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(SignInViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      // The key is the fully qualified class name, so it must be kept in step if the class is
      // renamed or moved.
      return "com.lanrono.blinkandroid.reverie.onboarding.authentication.SignInViewModel";
    }
  }
}
