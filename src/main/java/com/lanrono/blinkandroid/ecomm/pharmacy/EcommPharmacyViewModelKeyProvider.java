package com.lanrono.blinkandroid.ecomm.pharmacy;

import dagger.internal.Preconditions;

/**
 * Supplies the pharmacy view model key by passing the class name through checkNotNullFromProvides on every get().
 */
public final class EcommPharmacyViewModelKeyProvider implements javax.inject.Provider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(EcommPharmacyViewModelKey.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
