package com.lanrono.blinkandroid.shared.authentication;

/**
 * Fixed fully qualified class name, which AuthenticationViewModelKeyProvider returns via
 * checkNotNullFromProvides.
 */
public final class AuthenticationViewModelKey {
  public static String viewModelClassName() {
    return "com.lanrono.blinkandroid.shared.authentication.AuthenticationViewModel";
  }
}
