/*
 * Returns the fully qualified class name of the reset password ViewModel as a fixed string.
 */
package com.lanrono.blinkandroid.shared.authentication.login;

import androidx.annotation.NonNull;

public final class ResetPasswordViewModelClassName {
  public static @NonNull String viewModelName() {
    return "com.lanrono.blinkandroid.shared.authentication.login.ResetPasswordViewModel";
  }
}
