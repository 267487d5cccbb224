/*
 * Writes an AuthViewModelFactory straight into a LoginDialog's viewModelFactory field on the
 * injector's behalf.
 */
package com.lanrono.blinkandroid.shared.authentication.login;

public final class DialogFragmentMembersInjector {
  public static void injectViewModelFactory(LoginDialog instance,
      AuthViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
