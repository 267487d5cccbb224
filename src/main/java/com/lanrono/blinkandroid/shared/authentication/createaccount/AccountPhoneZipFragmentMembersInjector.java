package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Puts the given AccountViewModelFactory into AccountPhoneZipFragment's viewModelFactory field,
 * replacing any earlier one.
 */
public final class AccountPhoneZipFragmentMembersInjector {
  public static void injectFactory(AccountPhoneZipFragment instance,
      AccountViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
