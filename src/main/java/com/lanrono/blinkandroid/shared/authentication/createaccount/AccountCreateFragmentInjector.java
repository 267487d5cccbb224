package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Component view that the base casts to so it can inject AccountCreateFragment.
 */
public interface AccountCreateFragmentInjector {
  void inject(AccountCreateFragment accountCreateFragment);
}
