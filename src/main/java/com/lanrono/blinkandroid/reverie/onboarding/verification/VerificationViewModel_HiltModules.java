/*
 * Declares VerificationViewModel as a ViewModel through BindsModule and supplies a String key
 * through KeyModule; none of the three classes can be instantiated.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verification;

import androidx.lifecycle.ViewModel;

public final class VerificationViewModel_HiltModules {
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VerificationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key equals this view model's fully qualified class name.
      return "com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationViewModel";
      
    }
  }

  private VerificationViewModel_HiltModules() {
  }
}
