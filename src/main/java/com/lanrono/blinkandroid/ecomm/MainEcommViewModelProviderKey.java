package com.lanrono.blinkandroid.ecomm;

import keys.KeyUtils;
import provider.Provider;

/**
 * Provides the checked key of MainEcommViewModel.
 */
public final class MainEcommViewModelProviderKey implements Provider {
  /**
   * Checks the key against null before handing it out.
   */
  public static String provide() {
    return KeyUtils.checkNotNull(MainEcommViewModelKey.getViewModelClassName());
  }
}
