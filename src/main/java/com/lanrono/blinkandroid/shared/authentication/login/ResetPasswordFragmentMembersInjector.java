package com.lanrono.blinkandroid.shared.authentication.login;

import injection.MembersInjector;

public final class ResetPasswordFragmentMembersInjector implements MembersInjector<ResetPasswordFragment> {
  public static void injectViewModelFactory(ResetPasswordFragment instance,
      AuthViewModelFactory viewModelFactory) {
    // Plain field assignment; the field must stay visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
