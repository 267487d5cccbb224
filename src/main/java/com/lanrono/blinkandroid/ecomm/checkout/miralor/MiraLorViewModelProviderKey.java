package com.lanrono.blinkandroid.ecomm.checkout.miralor;

import keys.KeyUtils;
import provider.Provider;

/**
 * Provides the checked key of MiraLorViewModel.
 */
public final class MiraLorViewModelProviderKey implements Provider {
  /**
   * Checks the key against null before handing it out.
   */
  public static String provide() {
    return KeyUtils.checkNotNull(MiraLorViewModelKey.getViewModelClassName());
  }
}
