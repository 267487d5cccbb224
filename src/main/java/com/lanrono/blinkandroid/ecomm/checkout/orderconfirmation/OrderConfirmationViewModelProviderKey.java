/*
 * Returns OrderConfirmationViewModel's class name as its key, run through Dagger's non-null check
 * for values from provider methods.
 */
package com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation;

import dagger.internal.Preconditions;

/**
 * Provides the checked key of OrderConfirmationViewModel.
 */
public final class OrderConfirmationViewModelProviderKey {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderConfirmationViewModelKey.getViewModelClassName());
  }
}
