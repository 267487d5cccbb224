/*
 * Holds two non-instantiable parts: an abstract method that types SwitchExperienceViewModel as a
 * ViewModel, and a key holder returning the view model's class name.
 */
package com.lanrono.blinkandroid.reverie.expswitch;

import androidx.lifecycle.ViewModel;

public final class SwitchExperienceViewModel_HiltModules {
  private SwitchExperienceViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SwitchExperienceViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The literal equals this package plus the class name, so it needs updating if the view
      // model is renamed or moved.
      return "com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceViewModel";
    }
  }
}
