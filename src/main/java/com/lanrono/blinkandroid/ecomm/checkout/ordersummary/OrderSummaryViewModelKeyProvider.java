/*
 * Returns the order summary view model class name as its key, failing Dagger's provides null check
 * if null.
 */
package com.lanrono.blinkandroid.ecomm.checkout.ordersummary;

import dagger.internal.Preconditions;

public final class OrderSummaryViewModelKeyProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(OrderSummaryViewModelName.viewModelClassName());
  }
}
