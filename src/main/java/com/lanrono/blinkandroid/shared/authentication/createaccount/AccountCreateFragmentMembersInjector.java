package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Stores the supplied AccountViewModelFactory in the fragment's viewModelFactory field, replacing
 * whatever was there.
 */
public final class AccountCreateFragmentMembersInjector {
  public static void injectFactory(AccountCreateFragment instance,
      AccountViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
