/*
 * Writes a supplied AccountViewModelFactory straight into the fragment's viewModelFactory field,
 * so injection can fill it without a setter.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount;

public final class AccountGenderDobFragmentMembersInjector {
  public static void injectViewModelFactory(AccountGenderDobFragment instance,
      AccountViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
