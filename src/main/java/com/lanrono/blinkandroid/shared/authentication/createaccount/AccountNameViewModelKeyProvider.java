package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Account name view model key, put into form by checkNotNullFromProvides.
 */
public final class AccountNameViewModelKeyProvider {
  public static String viewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AccountNameViewModelKey.viewModelClassName());
  }
}
