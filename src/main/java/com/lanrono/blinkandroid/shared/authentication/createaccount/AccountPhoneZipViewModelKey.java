package com.lanrono.blinkandroid.shared.authentication.createaccount;

/**
 * Supplies a constant fully qualified class name, which AccountPhoneZipViewModelKeyProvider
 * returns via checkNotNullFromProvides.
 */
public final class AccountPhoneZipViewModelKey {
  public static String viewModelClassName() {
    return "com.lanrono.blinkandroid.shared.authentication.createaccount.AccountPhoneZipViewModel";
  }
}
