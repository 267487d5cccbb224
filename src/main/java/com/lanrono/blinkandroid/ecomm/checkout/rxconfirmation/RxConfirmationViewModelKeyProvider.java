/*
 * Returns the rx confirmation view model class name as its key, failing Dagger's provides null
 * check if null.
 */
package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation;

import dagger.internal.Preconditions;

public final class RxConfirmationViewModelKeyProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(RxConfirmationViewModelName.viewModelClassName());
  }
}
