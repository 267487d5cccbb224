package com.lanrono.blinkandroid.shared.authentication.login;

import androidx.annotation.NonNull;

import keys.KeyUtils;

import providers.Provider;

public final class ResetPasswordViewModelKeyProvider implements Provider {
  public static @NonNull String viewModelKey() {
    // The key is derived from the class name string, so renaming the view model class needs both
    // kept in step.
    return KeyUtils.keyFor(ResetPasswordViewModelClassName.viewModelName());
  }
}
