/*
 * Pairs an abstract binding of FulfillmentOptionsViewModel as a ViewModel with KeyModule.provide,
 * which returns the view model's fully qualified class name as a string key.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions;

import androidx.lifecycle.ViewModel;

public final class FulfillmentOptionsViewModel_HiltModules {
  private FulfillmentOptionsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FulfillmentOptionsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsViewModel";
    }
  }
}
