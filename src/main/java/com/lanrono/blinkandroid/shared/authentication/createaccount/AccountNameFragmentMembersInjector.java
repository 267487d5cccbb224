package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Assigns the given AccountViewModelFactory to the name fragment's viewModelFactory field,
 * overwriting any prior value.
 */
public final class AccountNameFragmentMembersInjector {
  public static void injectFactory(AccountNameFragment instance, AccountViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
