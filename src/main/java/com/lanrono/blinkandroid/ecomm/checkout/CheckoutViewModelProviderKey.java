/*
 * Returns CheckoutViewModel's class name as a key, passed through Dagger's non-null check for
 * provided values.
 */
package com.lanrono.blinkandroid.ecomm.checkout;

import dagger.internal.Preconditions;

/**
 * Provides the checked key of CheckoutViewModel.
 */
public final class CheckoutViewModelProviderKey {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CheckoutViewModelKey.getViewModelClassName());
  }
}
