package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Returns a fixed fully qualified class name, which AccountNameViewModelKeyProvider passes through
 * checkNotNullFromProvides.
 */
public final class AccountNameViewModelKey {
  public static String viewModelClassName() {
    return "com.lanrono.blinkandroid.shared.authentication.createaccount.AccountNameViewModel";
  }
}
