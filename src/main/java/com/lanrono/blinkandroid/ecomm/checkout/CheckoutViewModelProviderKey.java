package com.lanrono.blinkandroid.ecomm.checkout;

import keys.KeyUtils;
import provider.Provider;

/**
 * Provides the checked key of CheckoutViewModel.
 */
public final class CheckoutViewModelProviderKey implements Provider {
  /**
   * Checks the key against null before handing it out.
   */
  public static String provide() {
    return KeyUtils.checkNotNull(CheckoutViewModelKey.getViewModelClassName());
  }
}
