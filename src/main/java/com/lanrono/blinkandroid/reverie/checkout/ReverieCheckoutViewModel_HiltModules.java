/*
 * Binding and key holders that register the checkout view model with Hilt. The key is the view
 * model's fully qualified class name, stored as a string literal.
 */
package com.lanrono.blinkandroid.reverie.checkout;

import androidx.lifecycle.ViewModel;

public final class ReverieCheckoutViewModel_HiltModules {
  private ReverieCheckoutViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ReverieCheckoutViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutViewModel";
    }
  }
}
