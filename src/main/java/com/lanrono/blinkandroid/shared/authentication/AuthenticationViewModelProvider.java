package com.lanrono.blinkandroid.shared.authentication;

/**
 * Builds a new AuthenticationNavigator on each call, with no arguments or caching.
 */
public final class AuthenticationViewModelProvider {
  public static AuthenticationNavigator createViewModel() {
    return new AuthenticationNavigator();
  }
}
