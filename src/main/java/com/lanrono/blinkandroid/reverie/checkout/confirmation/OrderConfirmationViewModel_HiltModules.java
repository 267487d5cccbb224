/*
 * Holds two parts for registering OrderConfirmationViewModel: a key equal to the view model's
 * fully qualified class name and an abstract binding that exposes the view model as a plain
 * ViewModel.
 */
package com.lanrono.blinkandroid.reverie.checkout.confirmation;

import androidx.lifecycle.ViewModel;

public final class OrderConfirmationViewModel_HiltModules {
  private OrderConfirmationViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.checkout.confirmation.OrderConfirmationViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderConfirmationViewModel vm);
  }
}
