package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Account name view model key, put into form by vh.d_2.d.
 */
public final class AccountNameViewModelKeyProvider implements aj.a_2 {
  public static String viewModelKey() {
    return vh.d_2.d(AccountNameViewModelKey.viewModelClassName());
  }
}
