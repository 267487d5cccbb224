package com.lanrono.blinkandroid.shared.authentication;

/**
 * Type that the activity base casts its component to before calling inject.
 */
public interface AuthenticationActivityInjector {
  void inject(AuthenticationActivity authenticationActivity);
}
