package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Account create view model key, passed through vh.d_2.d.
 */
public final class AccountCreateViewModelKeyProvider implements aj.a_2 {
  public static String viewModelKey() {
    return vh.d_2.d(AccountCreateViewModelKey.viewModelClassName());
  }
}
