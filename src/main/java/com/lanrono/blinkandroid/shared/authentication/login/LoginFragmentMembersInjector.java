/*
 * Writes an AuthViewModelFactory directly into a LoginFragment's viewModelFactory field for the
 * injector.
 */
package com.lanrono.blinkandroid.shared.authentication.login;

public final class LoginFragmentMembersInjector {
  public static void injectViewModelFactory(LoginFragment instance,
      AuthViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
