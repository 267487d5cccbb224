package com.lanrono.blinkandroid.shared.authentication.login;

import androidx.annotation.NonNull;

import keys.KeyUtils;

import providers.Provider;

public final class LoginViewModelKeyProvider implements Provider {
  public static @NonNull String viewModelKey() {
    // The key is derived from the class name string, so both must change together.
    return KeyUtils.keyFor(LoginViewModelClassName.viewModelName());
  }
}
