/*
 * Provides the login ViewModel's class name as its key, failing with a NullPointerException if
 * that name is null.
 */
package com.lanrono.blinkandroid.shared.authentication.login;

import androidx.annotation.NonNull;

import dagger.internal.Preconditions;

public final class LoginViewModelKeyProvider {
  public static @NonNull String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(LoginViewModelClassName.viewModelName());
  }
}
