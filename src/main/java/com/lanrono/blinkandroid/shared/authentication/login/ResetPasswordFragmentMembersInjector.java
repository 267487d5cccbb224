/*
 * Writes an AuthViewModelFactory directly into a ResetPasswordFragment's viewModelFactory field,
 * so injection can fill it.
 */
package com.lanrono.blinkandroid.shared.authentication.login;

public final class ResetPasswordFragmentMembersInjector {
  public static void injectViewModelFactory(ResetPasswordFragment instance,
      AuthViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
