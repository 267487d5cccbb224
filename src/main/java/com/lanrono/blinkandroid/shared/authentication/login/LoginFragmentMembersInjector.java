package com.lanrono.blinkandroid.shared.authentication.login;

import injection.MembersInjector;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
  public static void injectViewModelFactory(LoginFragment instance,
      AuthViewModelFactory viewModelFactory) {
    // Plain field assignment; the field must stay visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
