package com.lanrono.blinkandroid.shared.authentication;

/**
 * Gives the authentication view model key through vh.d_2.d.
 */
public final class AuthenticationViewModelKeyProvider implements aj.a_2 {
  public static String viewModelKey() {
    return vh.d_2.d(AuthenticationViewModelKey.viewModelClassName());
  }
}
