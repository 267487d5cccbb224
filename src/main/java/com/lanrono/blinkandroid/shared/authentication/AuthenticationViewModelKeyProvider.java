package com.lanrono.blinkandroid.shared.authentication;

/**
 * Gives the authentication view model key through checkNotNullFromProvides.
 */
public final class AuthenticationViewModelKeyProvider {
  public static String viewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AuthenticationViewModelKey.viewModelClassName());
  }
}
