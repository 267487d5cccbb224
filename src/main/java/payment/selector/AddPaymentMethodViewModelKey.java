package payment.selector;

import app.di.Provider;

import app.keys.KeyUtils;

public final class AddPaymentMethodViewModelKey implements Provider {
  /**
   * The key is the class-name string after KeyUtils.checkKey.
   */
  public static String getKey() {
    return KeyUtils.checkKey(AddPaymentMethodViewModelName.getName());
  }
}
