package com.lanrono.blinkandroid.ecomm;

import dagger.internal.Preconditions;

/**
 * Provides the checked key of MainEcommViewModel.
 */
public final class MainEcommViewModelProviderKey {
  /**
   * Checks the key against null before handing it out.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MainEcommViewModelKey.getViewModelClassName());
  }
}
