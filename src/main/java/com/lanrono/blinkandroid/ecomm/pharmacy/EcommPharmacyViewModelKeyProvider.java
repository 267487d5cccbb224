package com.lanrono.blinkandroid.ecomm.pharmacy;

import vh.d_2;

/**
 * Supplies the pharmacy view model key by passing the class name through d_2.d on every get().
 */
public final class EcommPharmacyViewModelKeyProvider implements aj.a_2 {
  public static String viewModelKey() {
    return d_2.d(EcommPharmacyViewModelKey.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
