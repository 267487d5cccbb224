package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Phone and zip view model key, passed through vh.d_2.d.
 */
public final class AccountPhoneZipViewModelKeyProvider implements aj.a_2 {
  public static String viewModelKey() {
    return vh.d_2.d(AccountPhoneZipViewModelKey.viewModelClassName());
  }
}
