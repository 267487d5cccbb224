/*
 * Returns MiraLorViewModel's class name as its key, checked non-null the way Dagger checks
 * provided values.
 */
package com.lanrono.blinkandroid.ecomm.checkout.miralor;

import dagger.internal.Preconditions;

/**
 * Provides the checked key of MiraLorViewModel.
 */
public final class MiraLorViewModelProviderKey {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MiraLorViewModelKey.getViewModelClassName());
  }
}
