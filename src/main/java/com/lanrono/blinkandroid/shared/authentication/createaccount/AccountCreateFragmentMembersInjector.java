package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Sets the shared account view model factory on the account create fragment.
 */
public final class AccountCreateFragmentMembersInjector implements lh.a_2<AccountCreateFragment> {
  public static void injectFactory(AccountCreateFragment instance,
      AccountViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
