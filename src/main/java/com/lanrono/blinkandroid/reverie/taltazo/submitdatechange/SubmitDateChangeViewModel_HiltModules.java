package com.lanrono.blinkandroid.reverie.taltazo.submitdatechange;

import androidx.lifecycle.r0_2;

public final class SubmitDateChangeViewModel_HiltModules {

  private SubmitDateChangeViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Binds under the base view model type so the view model can be looked up by key.
     */
    public abstract r0_2 binds(SubmitDateChangeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Must equal the view model's fully qualified class name; keep it in step with any rename or
     * move.
     */
    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.taltazo.submitdatechange.SubmitDateChangeViewModel";
    }
  }
}
