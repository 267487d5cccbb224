/*
 * Groups the two modules that register AuthenticationViewModel with the view model machinery:
 * BindsModule binds it as a ViewModel, and KeyModule supplies its fully qualified class name as
 * the key.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication;

import androidx.lifecycle.ViewModel;

public final class AuthenticationViewModel_HiltModules {
  private AuthenticationViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(AuthenticationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationViewModel";
    }
  }
}
