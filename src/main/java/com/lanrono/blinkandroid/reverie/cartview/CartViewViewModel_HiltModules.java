/*
 * Holds the binding and key pieces that register the cart view view model with Hilt's view model
 * map. Neither holder class can be instantiated.
 */
package com.lanrono.blinkandroid.reverie.cartview;

import androidx.lifecycle.ViewModel;

public final class CartViewViewModel_HiltModules {
  private CartViewViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CartViewViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.cartview.CartViewViewModel";
    }
  }
}
