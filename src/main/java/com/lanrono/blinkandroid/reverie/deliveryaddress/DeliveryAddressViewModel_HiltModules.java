/*
 * Holds Hilt's two view model modules. BindsModule maps DeliveryAddressViewModel to ViewModel, and
 * KeyModule supplies its fully qualified class name as the string key.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress;

import androidx.lifecycle.ViewModel;

public final class DeliveryAddressViewModel_HiltModules {
  private DeliveryAddressViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DeliveryAddressViewModel vm);
  }

  public final static class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.lanrono.blinkandroid.reverie.deliveryaddress.DeliveryAddressViewModel";
    }
  }
}
