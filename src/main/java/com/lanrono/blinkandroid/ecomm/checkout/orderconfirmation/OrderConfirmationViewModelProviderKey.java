package com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation;

import keys.KeyUtils;
import provider.Provider;

/**
 * Provides the checked key of OrderConfirmationViewModel.
 */
public final class OrderConfirmationViewModelProviderKey implements Provider {
  /**
   * Checks the key against null before handing it out.
   */
  public static String provide() {
    return KeyUtils.checkNotNull(OrderConfirmationViewModelKey.getViewModelClassName());
  }
}
