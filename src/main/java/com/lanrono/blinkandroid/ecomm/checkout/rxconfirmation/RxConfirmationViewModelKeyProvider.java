package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation;

import checks.KeyUtils;
import provision.Provider;

public final class RxConfirmationViewModelKeyProvider implements Provider {
  public static String viewModelKey() {
    // The name is a constant, so the null check always passes.
    return KeyUtils.checkNotNull(RxConfirmationViewModelName.viewModelClassName());
  }
}
