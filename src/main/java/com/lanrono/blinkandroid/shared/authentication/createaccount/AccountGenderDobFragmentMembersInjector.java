package com.lanrono.blinkandroid.shared.authentication.createaccount;

import injection.MembersInjector;

public final class AccountGenderDobFragmentMembersInjector implements MembersInjector<AccountGenderDobFragment> {
  public static void injectViewModelFactory(AccountGenderDobFragment instance,
      AccountViewModelFactory viewModelFactory) {
    // Plain field assignment; the field must stay visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
