/*
 * Registration data for OrderSummaryViewModel: BindsModule declares it as a ViewModel, and
 * KeyModule returns its fully qualified class name as its lookup key.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary;

import androidx.lifecycle.ViewModel;

public final class OrderSummaryViewModel_HiltModules {
  private OrderSummaryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderSummaryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryViewModel";
    }
  }
}
