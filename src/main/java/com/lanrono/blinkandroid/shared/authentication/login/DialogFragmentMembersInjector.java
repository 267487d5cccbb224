package com.lanrono.blinkandroid.shared.authentication.login;

import injection.MembersInjector;

public final class DialogFragmentMembersInjector implements MembersInjector<LoginDialog> {
  public static void injectViewModelFactory(LoginDialog instance,
      AuthViewModelFactory viewModelFactory) {
    // Plain field assignment; the field must stay visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
