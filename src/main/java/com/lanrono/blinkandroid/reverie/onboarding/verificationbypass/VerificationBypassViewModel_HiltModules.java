/*
 * Holds two binding holders for the view model: BindsModule maps VerificationBypassViewModel to
 * the ViewModel type, and KeyModule returns its fully qualified class name as the string key.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verificationbypass;

import androidx.lifecycle.ViewModel;

public final class VerificationBypassViewModel_HiltModules {
  private VerificationBypassViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VerificationBypassViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.onboarding.verificationbypass.VerificationBypassViewModel";
    }
  }
}
