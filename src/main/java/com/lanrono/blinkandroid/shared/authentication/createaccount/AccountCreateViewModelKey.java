package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Returns a constant fully qualified class name, handed out by AccountCreateViewModelKeyProvider
 * through checkNotNullFromProvides.
 */
public final class AccountCreateViewModelKey {
  public static String viewModelClassName() {
    return "com.lanrono.blinkandroid.shared.authentication.createaccount.AccountCreateViewModel";
  }
}
