/*
 * Registers HipaaFormViewModel with Hilt's view model support through an abstract ViewModel
 * binding and a string key.
 */
package com.lanrono.blinkandroid.reverie.onboarding.hipaa;

import androidx.lifecycle.ViewModel;

public final class HipaaFormViewModel_HiltModules {
  private HipaaFormViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(HipaaFormViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      // The key equals the class's fully qualified name and must follow any rename or move of the
      // class.
      return "com.lanrono.blinkandroid.reverie.onboarding.hipaa.HipaaFormViewModel";
    }
  }
}
