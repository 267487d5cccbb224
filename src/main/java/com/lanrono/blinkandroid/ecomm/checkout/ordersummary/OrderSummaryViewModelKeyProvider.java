package com.lanrono.blinkandroid.ecomm.checkout.ordersummary;

import checks.KeyUtils;
import provision.Provider;

public final class OrderSummaryViewModelKeyProvider implements Provider {
  public static String viewModelKey() {
    // The name is a constant, so the null check always passes.
    return KeyUtils.checkNotNull(OrderSummaryViewModelName.viewModelClassName());
  }
}
