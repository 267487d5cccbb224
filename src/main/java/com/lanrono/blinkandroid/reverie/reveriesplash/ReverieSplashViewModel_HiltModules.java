/*
 * Two binding holders for the splash view model: BindsModule exposes ReverieSplashViewModel as a
 * ViewModel, and KeyModule supplies its fully qualified class name as the lookup key string.
 */
package com.lanrono.blinkandroid.reverie.reveriesplash;

import androidx.lifecycle.ViewModel;

public final class ReverieSplashViewModel_HiltModules {
  private ReverieSplashViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ReverieSplashViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.reveriesplash.ReverieSplashViewModel";
    }
  }
}
