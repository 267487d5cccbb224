/*
 * Supplies the confirmation view model's class name as a key. checkNotNullFromProvides would throw
 * on null, but the name comes from a fixed string.
 */
package com.lanrono.blinkandroid.shared.mfa.confirmation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MfaConfirmationViewModelKeyProvider implements Provider {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(MfaConfirmationViewModelName.getViewModelClassName());
  }
}
