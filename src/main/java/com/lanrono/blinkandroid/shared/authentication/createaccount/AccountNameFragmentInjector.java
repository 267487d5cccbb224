package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Injection contract used to fill an AccountNameFragment from the component.
 */
public interface AccountNameFragmentInjector {
  void inject(AccountNameFragment accountNameFragment);
}
