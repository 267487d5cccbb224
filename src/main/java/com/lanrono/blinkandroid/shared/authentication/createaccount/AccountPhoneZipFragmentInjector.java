package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Inject contract that takes the concrete AccountPhoneZipFragment to fill from the component.
 */
public interface AccountPhoneZipFragmentInjector {
  void inject(AccountPhoneZipFragment accountPhoneZipFragment);
}
