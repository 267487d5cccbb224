/*
 * Provides the reset password ViewModel's class name as its key, failing with a
 * NullPointerException if the name is null.
 */
package com.lanrono.blinkandroid.shared.authentication.login;

import androidx.annotation.NonNull;

import dagger.internal.Preconditions;

public final class ResetPasswordViewModelKeyProvider {
  public static @NonNull String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(ResetPasswordViewModelClassName.viewModelName());
  }
}
