package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Account create view model key, passed through checkNotNullFromProvides.
 */
public final class AccountCreateViewModelKeyProvider {
  public static String viewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AccountCreateViewModelKey.viewModelClassName());
  }
}
