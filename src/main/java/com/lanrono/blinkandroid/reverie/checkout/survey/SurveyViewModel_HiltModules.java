/*
 * Holds two pieces for SurveyViewModel: an abstract binding of it as a ViewModel, and a provider
 * of its fully qualified class name as a key.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey;

import androidx.lifecycle.ViewModel;

public final class SurveyViewModel_HiltModules {
  private SurveyViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SurveyViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The string must match SurveyViewModel's package and class name, so renaming or moving that
      // class needs this updated too.
      return "com.lanrono.blinkandroid.reverie.checkout.survey.SurveyViewModel";
    }
  }
}
