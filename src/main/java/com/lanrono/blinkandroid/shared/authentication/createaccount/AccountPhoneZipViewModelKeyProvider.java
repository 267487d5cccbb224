package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Phone and zip view model key, passed through checkNotNullFromProvides.
 */
public final class AccountPhoneZipViewModelKeyProvider {
  public static String viewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AccountPhoneZipViewModelKey.viewModelClassName());
  }
}
