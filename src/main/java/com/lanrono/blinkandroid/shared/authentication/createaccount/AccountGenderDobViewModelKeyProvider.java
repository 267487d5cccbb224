package com.lanrono.blinkandroid.shared.authentication.createaccount;

import androidx.annotation.NonNull;

import keys.KeyUtils;

import providers.Provider;

public final class AccountGenderDobViewModelKeyProvider implements Provider {
  public static @NonNull String viewModelKey() {
    // The key is derived from the class name string, so renaming the view model class needs both
    // kept in step.
    return KeyUtils.keyFor(AccountGenderDobViewModelClassName.viewModelName());
  }
}
